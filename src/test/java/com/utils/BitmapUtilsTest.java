/*
 * Checks two BitmapUtils helpers under Robolectric. addBorder either frames a bitmap in a colour
 * or, at width zero, returns a copy. The sampled decoders shrink an image only by halving, and
 * never below the size asked for. The file decoder needs a real file on disk, so the test first
 * writes a PNG into the app's cache directory.
 */
package com.utils;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.valdelin.shapecollage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {
    Context context = RuntimeEnvironment.getApplication();

    @Test
    public void addBorderFramesInTheColourOrCopies() {
        // A 10 px red square with a 3 px border grows to 10 + 2 * 3 = 16 px on each side. Pixels 0
        // to 2 and 13 to 15 on each axis are border, and pixels 3 to 12 are the original.
        Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        Bitmap framed = BitmapUtils.addBorder(red, 3, Color.BLUE);
        assertEquals(16, framed.getWidth());
        assertEquals(16, framed.getHeight());
        assertEquals(Color.BLUE, framed.getPixel(2, 2));
        assertEquals(Color.RED, framed.getPixel(3, 3));
        assertEquals(Color.RED, framed.getPixel(12, 12));
        assertEquals(Color.BLUE, framed.getPixel(13, 13));
        // At border width 0 the result must be a separate bitmap with the same size and pixels,
        // never the input object itself.
        Bitmap copy = BitmapUtils.addBorder(red, 0, Color.BLUE);
        assertNotSame(red, copy);
        assertEquals(10, copy.getWidth());
        assertEquals(Color.RED, copy.getPixel(0, 0));
    }

    @Test
    public void sampledDecodersStayAtLeastTheAskedSize() throws IOException {
        // img1 is 100 px: halving once still gives 50 >= 40, but not >= 60.
        assertEquals(50, BitmapUtils.decodeResourceSampled(context, R.drawable.img1, 40, 40).getWidth());
        assertEquals(100, BitmapUtils.decodeResourceSampled(context, R.drawable.img1, 60, 40).getWidth());

        // Asked for 100x100, a 400x300 image halved once gives 200x150, and both sides are still
        // at least 100. Halving again would give 100x75, which is below the asked height, so the
        // sample stays at 2.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        File file = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bitmap decoded = BitmapUtils.decodeFileSampled(file.getPath(), 100, 100);
        assertEquals(200, decoded.getWidth());
        assertEquals(150, decoded.getHeight());
    }
}
