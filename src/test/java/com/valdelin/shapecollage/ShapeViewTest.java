/*
 * Unit-tests ShapeView's placement logic on a view built straight from the application context,
 * with no activity. It covers how the grid size percentage maps to a spacing, the spacing check
 * between tile positions, how tiles are laid on a mask and turned by ArrangeMode, and the matrix
 * used to draw one tile. The tests read and write the view's fields directly, so they rely on
 * those fields staying reachable from this package.
 */
package com.valdelin.shapecollage;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

import com.utils.ArrangeMode;
import com.utils.ShapeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ShapeViewTest {
    // The default 320 px wide screen gives a spacing range of 320/120 = 2 to 320/20 = 16.
    ShapeView view = new ShapeView(RuntimeEnvironment.getApplication(), null);

    @Test
    public void gridSizeMapsPercentOntoTheSpacingRange() {
        view.setGridSize(0);
        assertEquals(2, view.gridSpacing);
        // Halfway through the range: 2 + 50 * (16 - 2) / 100 = 9.
        view.setGridSize(50);
        assertEquals(9, view.gridSpacing);
        view.setGridSize(100);
        assertEquals(16, view.gridSpacing);
    }

    @Test
    public void aPositionIsFreeOnlyFartherThanTheSpacingFromEveryUsedPoint() {
        // A position is free only if its truncated distance to every used point is strictly
        // greater than 10. (10,0) is exactly 10 from the origin and counts as taken, while (11,0)
        // is 11 away and is free.
        view.gridSpacing = 10;
        ArrayList<Point> used = new ArrayList<>(Arrays.asList(new Point(0, 0), new Point(100, 100)));
        assertFalse(view.isPositionFree(used, 10, 0));
        assertTrue(view.isPositionFree(used, 11, 0));
        // 9.9 is cut to 9, and 10.9 to 10: both count as taken.
        assertFalse(view.isPositionFree(used, 7, 7));
        // (108,107) lies sqrt(8*8 + 7*7) ≈ 10.6 from (100,100), which truncates to 10, so it
        // counts as taken.
        assertFalse(view.isPositionFree(used, 108, 107));
        assertTrue(view.isPositionFree(used, 50, 50));
        // With no used points, every position is free.
        assertTrue(view.isPositionFree(new ArrayList<Point>(), 0, 0));
    }

    /** A mask as wide as the one ShapeView makes: black on the left, near black on the right. */
    Bitmap mask() {
        Bitmap mask = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
        // 0xFF010101 is one step off black in each channel, so the right half shows that only
        // exactly black pixels take tiles.
        mask.eraseColor(0xFF010101);
        for (int x = 0; x < 80; x++) {
            for (int y = 0; y < 160; y++) {
                mask.setPixel(x, y, Color.BLACK);
            }
        }
        return mask;
    }

    @Test
    public void tilesGoOnlyOnExactlyBlackPixelsAndTurnByTheArrangement() {
        Bitmap tile = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        view.setArrayListBitmap(new ArrayList<>(Collections.singletonList(tile)));
        view.setGridSize(50);
        view.setSmallRotation(ArrangeMode.None);
        view.setBitmap(mask());
        // At spacing 9, an 80x160 black strip fits far more than 20 tiles, so this bound only
        // guards against an empty or nearly empty result.
        assertTrue(view.shapes.size() > 20);
        for (ShapeItem item : view.shapes) {
            assertTrue(item.getOrigin().x < 80);
            assertSame(tile, item.getBitmap());
            assertEquals(0f, item.getRotation(), 0f);
        }

        view.setSmallRotation(ArrangeMode.Circular);
        // Runs placement again on the mask already set, now with the new arrangement.
        view.generateShapes();
        for (ShapeItem item : view.shapes) {
            // (80,80) is the centre of the 160 px mask, and the arguments are passed in x1, x2,
            // y1, y2 order. Circular must turn each tile toward the centre, plus an offset of 0,
            // +30 or -60 degrees, each checked to within 0.001.
            float towardsCentre = view.angleBetween(item.getOrigin().x, 80, item.getOrigin().y, 80);
            float offset = item.getRotation() - towardsCentre;
            assertTrue(Math.abs(offset) < 1e-3 || Math.abs(offset - 30) < 1e-3 || Math.abs(offset + 60) < 1e-3);
        }

        view.setSmallRotation(ArrangeMode.Random);
        view.generateShapes();
        boolean turned = false;
        for (ShapeItem item : view.shapes) {
            float angle = item.getRotation();
            // Random angles must be whole degrees from 0 up to but not including 360.
            assertTrue(angle >= 0 && angle < 360 && angle % 1 == 0);
            turned |= angle != 0;
        }
        // At least one tile must end up turned, otherwise Random would be indistinguishable from
        // None.
        assertTrue(turned);

        // A 10x20 tile turned 45 degrees is drawn 40 px on each side, not sheared.
        ShapeItem last = view.shapes.get(view.shapes.size() - 1);
        last.setBitmap(Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888));
        last.setRotation(45);
        view.render();
        // render() is expected to scale x by 40 / 10 = 4 and y by 40 / 20 = 2 before turning. Both
        // side vectors then come out 40 long, because rotation keeps lengths. mapVectors skips
        // translation, so only the scale and rotation are measured.
        float[] sides = {10, 0, 0, 20};
        view.matrix.mapVectors(sides);
        assertEquals(40, Math.hypot(sides[0], sides[1]), 0.01);
        assertEquals(40, Math.hypot(sides[2], sides[3]), 0.01);
    }
}
