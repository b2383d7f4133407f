/*
 * Keeps, in a final field, the Context it is built with, and has no other state.
 */
package com.gallery.picker;

import android.content.Context;

/**
 * Holds the context that the picker reads the device's images through.
 */
public class GalleryLoader {
    final Context context;

    public GalleryLoader(Context context) {
        this.context = context;
    }
}
