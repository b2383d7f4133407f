/*
 * Saves bitmaps under the shared Pictures directory and records where. saveBitmapToFolder creates
 * the folder if needed, compresses the bitmap into the file, optionally recycles it, and only then
 * stores the absolute path in savedPath. If a write throws, savedPath therefore still names the
 * previous file. saveBitmapWithTimestamp only builds a name, and deleteFile removes a path such as
 * savedPath.
 */
package com.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes bitmaps into a folder of the public Pictures directory. savedPath holds the last file
 * written.
 */
public class ImageSaver {
    public static String savedPath;

    /**
     * Writes name.extension into Pictures/folder. With recycle the bitmap is recycled once
     * written; callers that use it again pass false.
     */
    public static void saveBitmapToFolder(Context context, Bitmap bitmap, String name, String folder,
            String extension, CompressFormat format, int quality, boolean recycle) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
        // The result of mkdirs is ignored. If the folder cannot be made, the FileOutputStream
        // below throws FileNotFoundException, which is an IOException.
        dir.mkdirs();
        File file = new File(dir, name + "." + extension);
        FileOutputStream out = new FileOutputStream(file);
        try {
            if (!bitmap.compress(format, quality, out)) {
                throw new IOException("Could not write " + file);
            }
        } finally {
            out.close();
        }
        // Recycling comes only after a successful compress and close, so a failed write leaves the
        // bitmap usable.
        if (recycle) {
            bitmap.recycle();
        }
        savedPath = file.getAbsolutePath();
    }

    /**
     * The same, named prefix_ followed by the current time in milliseconds.
     */
    public static void saveBitmapWithTimestamp(Context context, Bitmap bitmap, String prefix, String folder,
            String extension, CompressFormat format, int quality, boolean recycle) throws IOException {
        saveBitmapToFolder(context, bitmap, prefix + "_" + System.currentTimeMillis(), folder, extension,
                format, quality, recycle);
    }

    /**
     * A null path is ignored, and a failed delete goes unreported.
     */
    public static void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }
}
