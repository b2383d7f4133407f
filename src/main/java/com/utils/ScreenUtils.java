/*
 * Reads the display size afresh on every call, so the values follow rotation. setContext must run
 * before either getter, or the static context is null and the getter throws NullPointerException.
 */
package com.utils;

import android.content.Context;

/**
 * The display's size, read through the context that setContext was last given.
 */
public class ScreenUtils {
    public static int screenWidth;
    public static int screenHeight;
    static Context context;

    public static void setContext(Context context) {
        ScreenUtils.context = context;
    }

    public static int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
