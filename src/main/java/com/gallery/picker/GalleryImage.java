/*
 * One picker entry, holding its file path and its selection flag.
 */
package com.gallery.picker;

/**
 * One device image in the picker grid.
 */
public class GalleryImage {
    public String path;
    public boolean isSelected;
}
