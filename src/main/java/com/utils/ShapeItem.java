package com.utils;

import android.graphics.Bitmap;
import android.graphics.Point;

/**
 * One tile of the collage: where it sits on the mask, its picture, and in scale its rotation angle.
 */
public class ShapeItem {
    Point origin;
    Bitmap bitmap;
    float scale;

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

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
