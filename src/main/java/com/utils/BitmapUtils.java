/*
 * Bitmap helpers for framing and for decoding resources or files at a reduced size. Both decoders
 * make two passes: a bounds-only decode fills outWidth and outHeight without allocating pixels,
 * sampleSize picks a power-of-two reduction from those, and a second decode produces the pixels.
 */
package com.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class BitmapUtils {

    /**
     * A new bitmap px wider on every side, the frame filled with color. 0 gives an unframed copy.
     */
    public static Bitmap addBorder(Bitmap bitmap, int px, int color) {
        // ARGB_8888 keeps the frame colour's alpha and full colour depth, whatever config the
        // source has.
        Bitmap framed = Bitmap.createBitmap(bitmap.getWidth() + 2 * px, bitmap.getHeight() + 2 * px, Bitmap.Config.ARGB_8888);
        framed.eraseColor(color);
        new Canvas(framed).drawBitmap(bitmap, px, px, null);
        return framed;
    }

    public static Bitmap decodeResourceSampled(Context context, int resId, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        options.inSampleSize = sampleSize(options, width, height);
        // This must be reset, or the second decode would also return only bounds and a null
        // bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    public static Bitmap decodeFileSampled(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The largest power of two that keeps the decoded image at least width x height.
     */
    static int sampleSize(BitmapFactory.Options options, int width, int height) {
        int sampleSize = 1;
        // A 4000 x 3000 source for 700 x 700: at 1, 2000 and 1500 both reach 700, so it goes to 2.
        // At 2, 1000 and 750 both do, so it goes to 4. At 4, 500 falls short, so 4 is returned and
        // the decode is 1000 x 750. A failed bounds decode sets outWidth to -1, which leaves the
        // result at 1.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
