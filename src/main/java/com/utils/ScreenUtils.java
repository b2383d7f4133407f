package com.utils;

import android.content.Context;

/**
 * The display's size, read through the context that setContext2 was last given.
 */
public class ScreenUtils {
    public static int screenWidth;
    public static int screenHeight;
    static Context context;

    public static void setContext2(Context context) {
        ScreenUtils.context = context;
    }

    public static int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
