/*
 * Robolectric checks of ColorWheelView through its touch and state methods. On the inner disc, the
 * angle and distance from the centre pick hue and saturation, and the ring's right half picks
 * value. wheel() lays each view out at 400 x 400 so the geometry in its comment holds, and touch()
 * requires every event to be consumed, even ones that change nothing.
 */
package com.telmevio;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Parcelable;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ColorWheelViewTest {

    /** 400 px wide: the disc's radius is 116, the ring runs from 136 to 176 around (200, 200). */
    ColorWheelView wheel() {
        ColorWheelView wheel = new ColorWheelView(RuntimeEnvironment.getApplication());
        wheel.layout(0, 0, 400, 400);
        return wheel;
    }

    static void touch(ColorWheelView wheel, int action, float x, float y) {
        assertTrue(wheel.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0)));
    }

    @Test
    public void keepsItsColourAcrossASaveAndRestoreOfItsState() {
        ColorWheelView wheel = wheel();
        int color = Color.HSVToColor(new float[]{200, 0.4f, 0.7f});
        wheel.setColor(color);
        Parcelable state = wheel.onSaveInstanceState();
        // A fresh view shows that the colour comes back from the saved state alone.
        ColorWheelView restored = wheel();
        restored.onRestoreInstanceState(state);
        assertEquals(color, restored.getColor());
    }

    @Test
    public void discSetsHueAndSaturationAndOnlyTheRightHalfOfTheRingSetsValue() {
        ColorWheelView wheel = wheel();
        // Above the centre is hue 90; half the radius is saturation 0.5.
        touch(wheel, MotionEvent.ACTION_DOWN, 200, 200 - 58);
        assertEquals(Color.HSVToColor(new float[]{90, 0.5f, 1}), wheel.getColor());
        // The ring's left half, and the gap between disc and ring, change nothing.
        touch(wheel, MotionEvent.ACTION_MOVE, 200 - 156, 200);
        touch(wheel, MotionEvent.ACTION_MOVE, 200 + 126, 200);
        assertEquals(Color.HSVToColor(new float[]{90, 0.5f, 1}), wheel.getColor());
        // Down and to the right, past the ring, is value 0.75; straight up is value 0.
        touch(wheel, MotionEvent.ACTION_MOVE, 390, 390);
        assertEquals(Color.HSVToColor(new float[]{90, 0.5f, 0.75f}), wheel.getColor());
        touch(wheel, MotionEvent.ACTION_MOVE, 200, 200 - 156);
        assertEquals(Color.BLACK, wheel.getColor());
        // A touch at the disc's edge or beyond the centre keeps saturation within 0..1.
        touch(wheel, MotionEvent.ACTION_DOWN, 200 + 116, 200);
        // 116 px to the right gives saturation 116 / 116 = 1 at hue 180. Value stays 0 from the
        // last touch, because the disc leaves it alone.
        assertEquals(Color.HSVToColor(new float[]{180, 1, 0}), wheel.getColor());
    }

    @Test
    public void aSecondSizeChangeRebuildsTheRing() throws Exception {
        ColorWheelView wheel = wheel();
        // A ring kept from the 400 px layout would be 352 px tall.
        wheel.layout(0, 0, 200, 200);
        // The field is read by reflection, so renaming colorPath breaks this test.
        Field path = ColorWheelView.class.getDeclaredField("colorPath");
        path.setAccessible(true);
        RectF bounds = new RectF();
        ((Path) path.get(wheel)).computeBounds(bounds, true);
        // At 200 px the outer radius is 88.
        assertEquals(176, bounds.height(), 1);
    }
}
