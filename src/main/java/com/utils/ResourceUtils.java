/*
 * Resolves numbered drawable names to ids at run time. A name with no matching drawable gives 0 in
 * its slot rather than an error.
 */
package com.utils;

import android.content.Context;

public class ResourceUtils {

    /**
     * The ids of the drawables prefix1 to prefix + count, in that order.
     */
    public static int[] getDrawableIds(Context context, int count, String prefix) {
        int[] ids = new int[count];
        for (int i = 0; i < count; i++) {
            ids[i] = context.getResources().getIdentifier(prefix + (i + 1), "drawable", context.getPackageName());
        }
        return ids;
    }
}
