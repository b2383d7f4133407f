/*
 * Builds a collage in the shape of a black-and-white bitmap. setBitmap scales that bitmap to a
 * square of half the screen width. generateShapes then scans it for black pixels and places a
 * random small bitmap at each point far enough from recent picks, rotated according to
 * rotationMode. render draws every item onto a 1500-pixel square canvas, with a border if
 * requested, and onDraw scales the result to the screen width. Before setBitmap,
 * setArrayListBitmap must supply a non-empty list, and rotationMode must be non-null; only the
 * attribute constructor sets rotationMode.
 */
package com.valdelin.shapecollage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.utils.ArrangeMode;
import com.utils.BitmapUtils;
import com.utils.ScreenUtils;
import com.utils.ShapeItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class ShapeView extends View {

    /**
     * The items built by generateShapes, in shuffled order. render draws them in this order, so
     * later items cover earlier ones.
     */
    ArrayList<ShapeItem> shapes = new ArrayList<ShapeItem>();
    /**
     * A sliding window of recent origins used for spacing checks. generateShapes caps it at about
     * shape width divided by gridSpacing entries.
     */
    ArrayList<Point> usedPoints = new ArrayList<Point>();
    ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();

    Paint paint;

    int rowIndex = 0;
    int columnIndex = 0;
    int step = 1;
    int rowStep = 1;

    Bitmap shapeBitmap;
    Matrix matrix;
    ArrangeMode rotationMode;

    /**
     * A new origin must be more than this many shape pixels from every point in usedPoints.
     * setGridSize overwrites it.
     */
    int gridSpacing = 10;


    private int backgroundColor = Color.parseColor("#faf0be");

    /**
     * These bounds feed the percentage setters. The attribute constructor replaces minSize and
     * maxSize with screenWidth/120 and screenWidth/20.
     */
    private int minSize = 5;
    private int maxSize = 40;
    private int minBitmapSize = 10;
    private int maxBitmapSize = 200;
    private int minScale = 0;
    private int maxScale = 25;

    /**
     * The side length, in canvas pixels, at which render draws each item, border included.
     */
    int smallBitmapSize = 40;
    /**
     * A border factor from 0 to 25 that render converts into pixels relative to each item's width.
     */
    int scale = 0;
    int shapeColor = Color.BLACK;
    private int screenWidth;
    private int screenHeight;

    /**
     * Unlike the attribute constructor, this one leaves rotationMode null and keeps minSize at 5
     * and maxSize at 40.
     */
    public ShapeView(Context context) {
        super(context);


        initPaint();


        screenWidth = getScreenWidth(context);
        screenHeight = getScreenHeight(context);


    }

    public ShapeView(Context context, AttributeSet attrs) {

        super(context, attrs);

        screenWidth = getScreenWidth(context);
        screenHeight = getScreenHeight(context);
        rotationMode = ArrangeMode.Random;
        minSize = screenWidth / 120;
        maxSize = screenWidth / 20;


        initPaint();
    }

    public void setSmallRotation(ArrangeMode rotationMode) {
        this.rotationMode = rotationMode;
    }

    public void setGridSize(int percentage) {
        // Example: with screenWidth 1080, the attribute constructor gives minSize 9 and maxSize
        // 54, so 50% yields 45*50/100+9 = 31.
        gridSpacing = ((maxSize - minSize) * percentage / 100) + minSize;
    }


    public int getScreenHeight(Context ctx) {
        int height;
        Display display = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        // Before HONEYCOMB_MR2, the height from getHeight is also copied into
        // ScreenUtils.screenHeight. Later versions use getSize and leave ScreenUtils alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            height = display.getHeight();
            ScreenUtils.screenHeight = height;
        } else {
            display.getSize(point);
            height = point.y;
        }
        return height;
    }

    public int getScreenWidth(Context ctx) {


        int width;
        Display display = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        // Same version split as the height: only the older path also writes
        // ScreenUtils.screenWidth.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            width = display.getWidth();
            ScreenUtils.screenWidth = width;
        } else {
            display.getSize(point);
            width = point.x;
        }
        return width;
    }

    public void setArrayListBitmap(ArrayList<Bitmap> arrayListBitmap) {
        this.bitmaps = arrayListBitmap;
    }






    void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);

        matrix = new Matrix();
        matrix.reset();

        usedPoints.add(new Point(0, 0));
    }

    public void setSmallBitmapSize(int percentage) {
        // With the defaults 10 and 200, 50% yields 190*50/100+10 = 105 pixels.
        smallBitmapSize = ((maxBitmapSize - minBitmapSize) * percentage / 100) + minBitmapSize;
    }

    public void setScaleAndColor(int progress, int color) {
        // Maps 0–100 onto 0–25; for example, progress 40 gives 25*40/100 = 10.
        scale = ((maxScale - minScale) * progress / 100) + minScale;
        shapeColor = color;
    }


    public void setBitmap(Bitmap bitmap) {
        // Any input is stretched to a square. Filtered resampling can soften edges, so
        // generateShapes only keeps pixels that remain exactly black, and every item is rebuilt at
        // once.
        shapeBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth / 2, screenWidth / 2, true);
        generateShapes();
    }

    public void setShapeBackgroundColor(int color) {
        backgroundColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each draw allocates a new 1500-pixel render plus a scaled copy of it.
        Bitmap bitmap = renderScaled();
        canvas.drawBitmap(bitmap, 0, 0, paint);
        super.onDraw(canvas);
    }

    public Bitmap renderScaled() {
        // The square 1500 canvas is shrunk to a square of screen width without filtering.
        return Bitmap.createScaledBitmap(render(), screenWidth, screenWidth, false);
    }

    public Bitmap render() {
        int SIZE = 1500;
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        c.drawColor(backgroundColor);
        // Before setBitmap, shapes is empty, so only the background is drawn and shapeBitmap is
        // never read.
        for (int i = 0; i < shapes.size(); i++) {
            // Border thickness grows with the item. For example, a 100-pixel item with scale 10
            // and smallBitmapSize 105 gives (int)(100*10/105.0) = 9 pixels, and 0 means no border.
            int pixels = (int) (shapes.get(i).getBitmap().getWidth() * (float) scale / smallBitmapSize);
            Bitmap small;
            if (pixels > 0) {
                small = BitmapUtils.addBorder(shapes.get(i).getBitmap(), pixels, shapeColor);
            } else {
                small = shapes.get(i).getBitmap();
            }

            int padding = screenWidth / 15;
            float scaleWidth = ((float) SIZE) / shapeBitmap.getWidth();
            float scaleHeight = ((float) SIZE) / shapeBitmap.getHeight();
            float offset = scaleWidth / 5;

            // Shape coordinates are shifted by padding and multiplied by 0.8 of the
            // shape-to-canvas ratio. With screenWidth 1080, the shape is 540 wide, padding is 72
            // and the factor is 1500/540*0.8 ≈ 2.22, so origin (100,200) lands near (382,604), and
            // 540 maps to 1360.
            int cx = (int) (((shapes.get(i).getOrigin().x) + padding) * (scaleWidth - offset));
            int cy = (int) (((shapes.get(i).getOrigin().y) + padding) * (scaleHeight - offset));
            matrix.reset();
            // The bitmap is centered on (cx, cy) first, so rotation and scaling both pivot there.
            matrix.setTranslate(cx - small.getWidth() / 2, cy - small.getHeight() / 2);

            // The drawn size is smallBitmapSize on both axes, border included. Scaling comes before
            // the rotation, so a non-square bitmap is not sheared.
            matrix.postScale((float) smallBitmapSize / small.getWidth(), (float) smallBitmapSize / small.getHeight(), cx, cy);

            // Rotation comes last, about the same centre, using the angle chosen in
            // generateShapes.
            matrix.postRotate(shapes.get(i).getRotation(), cx, cy);

            c.drawBitmap(small, matrix, paint);
        }


        return bitmap;
    }

    public void generateShapes() {
        final int shapeBitmapWidth = shapeBitmap.getWidth();
        final int shapeBitmapHeight = shapeBitmap.getHeight();

        // Clearing both lists makes each call start over instead of adding to earlier results.
        usedPoints.clear();
        shapes.clear();

        int x;
        int y = 0;
        // Every pixel is visited row by row, since step and rowStep both stay at 1.
        while (y < shapeBitmapHeight) {
            x = 0;
            step = 1;
            while (x < shapeBitmapWidth) {
                // Only opaque pure black (0xFF000000) matches; grey or translucent pixels are
                // skipped.
                if (Color.BLACK == shapeBitmap.getPixel(x, y)) {
                    if (isPositionFree(usedPoints, x, y)) {
                        // When the window exceeds width/gridSpacing points, the oldest is dropped,
                        // so spacing is checked only against recent picks. For example, width 540
                        // with gridSpacing 31 holds at most 18 points.
                        if (usedPoints.size() > shapeBitmap.getWidth() / gridSpacing) {
                            usedPoints.remove(0);
                        }
                        usedPoints.add(new Point(x, y));
                        ShapeItem shapeItem = new ShapeItem();
                        shapeItem.setOrigin(new Point(x, y));
                        shapeItem.setBitmap(randomBitmap());
                        float rotation = 0;
                        switch (rotationMode) {
                            case Circular:
                                // Circular mode aligns each item with the direction from the
                                // shape's centre to its origin, then adds 0, 30 or -60 degrees.
                                rotation = angleBetween(shapeItem.getOrigin().x, shapeBitmap.getWidth() / 2, shapeItem.getOrigin().y, shapeBitmap.getHeight() / 2);
                                rotation = rotation + randomOffsetAngle();
                                break;
                            case Random:
                                rotation = randomAngle();
                                break;
                            case None:
                                rotation = 0;
                                break;
                        }
                        shapeItem.setRotation(rotation);
                        shapes.add(shapeItem);
                    }
                } else {
                    step = 1;
                }
                x = x + step;
            }
            y = y + rowStep;
        }
        // Shuffling randomizes the drawing order, so overlaps do not follow the scan order.
        Collections.shuffle(shapes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public boolean isPositionFree(ArrayList<Point> usedPoints, int x, int y) {
        boolean isFree = true;
        for (int i = 0; i < usedPoints.size(); i++) {
            // A point counts as free only if it is strictly farther than gridSpacing from every
            // remembered point. distance truncates to an int, so 31.9 counts as 31.
            if (distance(x, y, usedPoints.get(i).x, usedPoints.get(i).y) > gridSpacing) {

            } else {
                isFree = false;
                return isFree;
            }
        }
        return isFree;
    }

    public int distance(int x0, int y0, int x1, int y1) {
        return (int) Math.sqrt(((x0 - x1) * (x0 - x1) + (y0 - y1) * (y0 - y1)));
    }

    public float angleBetween(int x1, int x2, int y1, int y2) {
        double diffY = y1 - y2;
        double diffX = x1 - x2;
        // Returns the angle in degrees, between -180 and 180. A point directly right of centre
        // gives 0, and a point directly below it (larger y) gives 90.
        return (float) Math.toDegrees(Math.atan2(diffY, diffX));
    }

    public int randomOffsetAngle() {
        Random random = new Random();
        // Values 0, 1 and 2 map to 0, 30 and -60 degrees with equal odds.
        int randNum = random.nextInt(3);
        int retVal = 0;

        switch (randNum) {
            case 1:
                retVal = 30;

                break;
            case 2:
                retVal = -60;

                break;
        }

        return retVal;
    }

    public int randomAngle() {
        Random rand = new Random();
        // A whole-degree angle from 0 to 359.
        return rand.nextInt(360);
    }

    public Bitmap randomBitmap() {
        Random rand = new Random();
        int range = bitmaps.size();
        // An empty bitmaps list makes nextInt(0) throw IllegalArgumentException, so
        // setArrayListBitmap must provide items before setBitmap.
        int index = rand.nextInt(range);
        return bitmaps.get(index);
    }


}
