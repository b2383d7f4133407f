/*
 * A plain mutable holder with no checks. origin is null until it is set, and getOrigin returns the
 * stored Point itself, so changing that Point moves the tile.
 */
package com.utils;

import android.graphics.Bitmap;
import android.graphics.Point;

/**
 * One tile of the collage: where it sits on the mask, its picture, and its rotation angle in degrees.
 */
public class ShapeItem {
    Point origin;
    Bitmap bitmap;
    float rotation;

    public Point getOrigin() {
        return origin;
    }

    public void setOrigin(Point origin) {
        this.origin = origin;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }
}
