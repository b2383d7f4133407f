/*
 * Draws an HSV color picker: a hue/saturation disc in the middle, and around it a ring. The ring's
 * left half shows the chosen color, and its right half is a black-to-color value scale with a line
 * indicator and an arrow. The hsv array is the only color state: touches write it, onDraw reads
 * it, and setColor, getColor and the saved instance state convert it to and from a packed color.
 * onSizeChanged must run before drawing, because it sizes every radius from the width and builds
 * the wheel bitmap, the value-shader rotation and both ring paths.
 */
package com.telmevio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorWheelView extends View {
    private final int strokeWidth = 2;
    private final int markerRadius = 5;
    private final int defaultSize = 10;
    private final int borderWidth = 4;
    private Paint strokePaint, wheelPaint, indicatorPaint, colorPaint, gradientPaint, arrowPaint;
    private Path colorPath, gradientPath, arrowPath;
    private Matrix rotationMatrix;
    private RectF outerRect, innerRect, thumbRect;
    /**
     * Radii in pixels, set in onSizeChanged. outerRadius and innerRadius bound the value ring, and
     * wheelRadius bounds the hue/saturation disc.
     */
    private int outerRadius, innerRadius, wheelRadius;
    /**
     * Hue in degrees and saturation and value in 0..1; the starting state is white.
     */
    private float[] hsv = {0, 0, 1};
    private Bitmap wheelBitmap;
    /**
     * Spacings computed as percentages of the width in onSizeChanged; onDraw also uses arrowSize
     * to decide whether to draw the arrow.
     */
    private int inset, padding, arrowSize, gap;

    public ColorWheelView(Context context) {
        super(context);
        initPaints();
    }

    public ColorWheelView(Context context, AttributeSet set) {
        super(context, set);
        initPaints();
    }

    public ColorWheelView(Context context, AttributeSet set, int def) {
        super(context, set, def);
        initPaints();
    }

    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setARGB(128, 0, 0, 0);

        indicatorPaint = new Paint();
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setStrokeWidth(strokeWidth);

        arrowPaint = new Paint();

        wheelPaint = new Paint();
        wheelPaint.setAntiAlias(true);
        wheelPaint.setDither(true);

        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true);
        gradientPaint.setDither(true);

        colorPaint = new Paint();
        colorPaint.setAntiAlias(true);

        colorPath = new Path();
        gradientPath = new Path();
        arrowPath = new Path();

        outerRect = new RectF();
        innerRect = new RectF();
        thumbRect = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the smaller of the offered width and height so the view is square, which matters
        // because onSizeChanged derives every radius from the width alone.
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // Relies on onSizeChanged having built wheelBitmap, rotationMatrix and the two ring paths.
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;

        // color wheel
        canvas.drawBitmap(wheelBitmap, centerX - wheelRadius, centerY - wheelRadius, null);

        // color area
        colorPaint.setColor(Color.HSVToColor(hsv));
        // The left half-ring is filled with the exact current color, value included.
        canvas.drawPath(colorPath, colorPaint);

        // gradient area
        float[] hsv2 = new float[]{hsv[0], hsv[1], 1f};
        // Rebuilt on every draw because the middle stop depends on hue and saturation; hsv2 is
        // that color at full value. With evenly spaced stops and the 270-degree rotation, black
        // sits at the top and the full-value color at the bottom, so the right half-ring shows
        // value rising from 0 to 1 going down.
        SweepGradient gradient = new SweepGradient(centerX, centerY, new int[]{Color.BLACK, Color.HSVToColor(hsv2), Color.WHITE}, null);
        gradient.setLocalMatrix(rotationMatrix);
        gradientPaint.setShader(gradient);
        canvas.drawPath(gradientPath, gradientPaint);

        // thumb
        float hRad = (float) Math.toRadians(hsv[0]);
        // Inverts the hue mapping in onTouchEvent: hue h lies at angle h - 180 from the positive x
        // axis, so negating cos and sin finds the point, saturation times wheelRadius from the
        // center. For example, hue 180 at saturation 1 lands wheelRadius to the right of center.
        int x1 = (int) (-Math.cos(hRad) * hsv[1] * wheelRadius) + centerX;
        int y1 = (int) (-Math.sin(hRad) * hsv[1] * wheelRadius) + centerY;

        // The thumb circle's diameter is 7.5 percent of wheelRadius, placed around (x1, y1); with
        // wheelRadius 58 it is about 4.35 pixels.
        float s = wheelRadius * 0.075f;
        int x2 = (int) (x1 - s / 2);
        int y2 = (int) (y1 - s / 2);

        thumbRect.set(x2, y2, x2 + s, y2 + s);
        canvas.drawOval(thumbRect, strokePaint);

        // indicator
        indicatorPaint.setColor(Color.HSVToColor(new float[]{0f, 0f, 1f - hsv[2]}));

        // Value maps to an angle: -90 degrees (top) at 0, 0 degrees (right) at 0.5 and 90 degrees
        // (bottom) at 1, matching the right half-ring's gradient. The line spans innerRadius to
        // outerRadius at that angle and is gray at 1 - value, so it is white over the dark top and
        // black over the bright bottom.
        double aRad = ((hsv[2] - 0.5f) * Math.PI);
        float cosV = (float) Math.cos(aRad);
        float sinV = (float) Math.sin(aRad);

        canvas.drawLine(innerRadius * cosV + centerX, innerRadius * sinV + centerY, outerRadius * cosV + centerX,
                outerRadius * sinV + centerY, indicatorPaint);

        // arrow
        if (arrowSize > 0) {
            // arrowSize is 4 percent of the width by integer division, so a view narrower than 25
            // pixels gets 0 and no arrow.
            drawArrow(canvas);
        }
    }

    /**
     * Builds a triangle with its tip on the outer edge of the ring at the value angle and its base
     * arrowSize further out, spread by the fixed angle on each side. It is filled with the current
     * color, then outlined in black with round joins. arrowPath is reset first because the same
     * path is reused on every draw.
     */
    private void drawArrow(Canvas canvas) {
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;

        double aRad = (this.hsv[2] - 0.5f) * Math.PI;
        // fixed angular half-width of the arrow head
        double arrowRad = aRad + 0.032724923474893676;
        double arrowRadInv = aRad - 0.032724923474893676;

        double xS = Math.cos(aRad) * outerRadius;
        double yS = Math.sin(aRad) * outerRadius;

        double xA = Math.cos(arrowRad) * (outerRadius + arrowSize);
        double yA = Math.sin(arrowRad) * (outerRadius + arrowSize);

        double xAI = Math.cos(arrowRadInv) * (outerRadius + arrowSize);
        double yAI = Math.sin(arrowRadInv) * (outerRadius + arrowSize);

        arrowPath.reset();

        arrowPath.moveTo((float) xS + centerX, (float) yS + centerY);
        arrowPath.lineTo((float) xA + centerX, (float) yA + centerY);
        arrowPath.lineTo((float) xAI + centerX, (float) yAI + centerY);
        arrowPath.lineTo((float) xS + centerX, (float) yS + centerY);

        arrowPaint.setColor(Color.HSVToColor(this.hsv));
        arrowPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(arrowPath, arrowPaint);

        arrowPaint.setStyle(Paint.Style.STROKE);
        arrowPaint.setStrokeJoin(Paint.Join.ROUND);
        arrowPaint.setColor(Color.BLACK);
        canvas.drawPath(arrowPath, arrowPaint);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int cx = w / 2;
        int cy = h / 2;

        // Every size comes from w. For w = 200 this gives padding 10, inset 4, arrowSize 8 and gap
        // 20, so outerRadius = 100 - 4 - 8 = 88, innerRadius = 68 and wheelRadius = 58. The arrow
        // tip reaches w / 2 - inset, inside the view.
        padding = w * 5 / 100;
        inset = w * 2 / 100;
        arrowSize = w * 4 / 100;

        gap = w * 10 / 100;

        outerRadius = (w / 2) - inset - arrowSize;
        innerRadius = outerRadius - gap;
        wheelRadius = innerRadius - padding;

        outerRect.set(cx - outerRadius, cy - outerRadius, cx + outerRadius, cy + outerRadius);
        innerRect.set(cx - innerRadius, cy - innerRadius, cx + innerRadius, cy + innerRadius);

        // The bitmap is exactly the disc's bounding square, which onDraw places at the center
        // minus wheelRadius.
        wheelBitmap = createWheelBitmap(wheelRadius * 2, wheelRadius * 2);

        // Rotating the value shader by 270 degrees about the center moves its start from 3 o'clock
        // to 12 o'clock.
        rotationMatrix = new Matrix();
        rotationMatrix.preRotate(270, w / 2, h / 2);

        // colorPath is the left half-ring (counter-clockwise from the top) and gradientPath is the
        // right half (clockwise). Each is emptied, then traces the outer arc and the inner arc back.
        colorPath.reset();
        gradientPath.reset();
        colorPath.arcTo(outerRect, 270, -180);
        colorPath.arcTo(innerRect, 90, 180);
        gradientPath.arcTo(outerRect, 270, 180);
        gradientPath.arcTo(innerRect, 90, -180);
    }

    private Bitmap createWheelBitmap(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        int[] colors = new int[13];
        float[] hsvLocal = {0, 1, 1};
        for (int i = 0; i < colors.length; i++) {
            // Hue stops every 30 degrees starting at 180, so hue 180 sits at the sweep's start (3
            // o'clock) and hue rises clockwise, matching the angle-plus-180 mapping in
            // onTouchEvent.
            hsvLocal[0] = (i * 30 + 180) % 360;
            colors[i] = Color.HSVToColor(hsvLocal);
        }
        // The last stop equals the first, closing the circle without a seam.
        colors[colors.length - 1] = colors[0];

        SweepGradient sweepGradient = new SweepGradient(w / 2, h / 2, colors, null);
        // White at the center fading to transparent at wheelRadius, drawn over the hue sweep,
        // lowers saturation toward the middle. Here w / 2 equals wheelRadius because the bitmap is
        // twice its size.
        RadialGradient radialGradient = new RadialGradient(w / 2, h / 2, wheelRadius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);

        ComposeShader composeShader = new ComposeShader(sweepGradient, radialGradient, PorterDuff.Mode.SRC_OVER);
        wheelPaint.setShader(composeShader);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawCircle(w / 2, h / 2, wheelRadius, wheelPaint);
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Touch position relative to the view center.
                int cx = x - getWidth() / 2;
                int cy = y - getHeight() / 2;
                double d = Math.sqrt(cx * cx + cy * cy);

                // Inside the disc, the angle sets hue and the distance sets saturation. For
                // example, a touch 30 pixels straight above center with wheelRadius 58 gives atan2
                // = -90 degrees, so hue 90 and saturation about 0.52.
                if (d <= wheelRadius) {
                    hsv[0] = (float) (Math.toDegrees(Math.atan2(cy, cx)) + 180);
                    hsv[1] = Math.max(0f, Math.min(1f, (float) (d / wheelRadius)));
                    invalidate();
                } else {
                    // Outside the disc, only touches on the right half at or beyond innerRadius
                    // change value: the angle from -90 to 90 degrees maps to 0..1, clamped. Other
                    // touches change nothing but are still consumed, so the move events keep
                    // arriving.
                    if (x >= getWidth() / 2 && d >= innerRadius) {
                        hsv[2] = (float) Math.max(0,
                                Math.min(1.0, Math.atan2(cy, cx) / Math.PI + 0.5));
                        invalidate();
                    }
                }
                return true;
            }
        }

        // Only down and move are handled; every other action goes to the default View handling.
        return super.onTouchEvent(event);
    }

    public void setColor(int color) {
        // Converts into hsv in place; no redraw is requested here, so the new color shows on the
        // next draw.
        Color.colorToHSV(color, hsv);
    }

    public int getColor() {
        return Color.HSVToColor(hsv);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps hsv and the parent's state in one Bundle, under the keys that
        // onRestoreInstanceState reads back.
        Bundle bundle = new Bundle();
        bundle.putFloatArray("color", hsv);
        bundle.putParcelable("super", super.onSaveInstanceState());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state that is not a Bundle goes straight to the parent unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            hsv = bundle.getFloatArray("color");
            super.onRestoreInstanceState(bundle.getParcelable("super"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }
}
