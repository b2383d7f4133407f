/*
 * Backs the picker's grid: addItems appends images and redraws, getView binds square cells a third
 * of the screen wide and loads each file through the ImageLoader, and getSelected collects the
 * flagged items in grid order. Selection is stored in each GalleryImage's isSelected flag, not in
 * the views, so a recycled cell repaints its frame from that flag on every bind.
 */
package com.gallery.picker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.utils.ScreenUtils;
import com.valdelin.shapecollage.R;

import java.util.ArrayList;

/**
 * The picker grid: each cell shows the image at its path through the ImageLoader, framed in
 * colour while selected.
 */
public class GalleryAdapter extends BaseAdapter {
    final Context context;
    final ImageLoader imageLoader;
    /**
     * Positions follow insertion order, and addItems keeps duplicates.
     */
    ArrayList<GalleryImage> items = new ArrayList<GalleryImage>();
    boolean multiSelect;

    public GalleryAdapter(Context context, ImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }

    public void addItems(ArrayList<GalleryImage> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    /**
     * Flips the item's selection. Without multi-select, the other items are deselected first.
     */
    public void toggleSelection(View cell, int position) {
        GalleryImage item = items.get(position);
        // Single-select clears every other flag and rebinds the grid. The tapped item is skipped
        // here so that the flip below can also deselect it.
        if (!multiSelect) {
            for (GalleryImage other : items) {
                if (other != item) {
                    other.isSelected = false;
                }
            }
            notifyDataSetChanged();
        }
        item.isSelected = !item.isSelected;
        showSelection(cell, item);
    }

    public ArrayList<GalleryImage> getSelected() {
        ArrayList<GalleryImage> selected = new ArrayList<GalleryImage>();
        for (GalleryImage item : items) {
            if (item.isSelected) {
                selected.add(item);
            }
        }
        return selected;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public GalleryImage getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell already has its size, scaling and padding, so these are set only when a
        // cell is first created.
        ImageView cell = (ImageView) convertView;
        if (cell == null) {
            cell = new ImageView(context);
            // On a 1080 px wide screen each cell is 360 x 360.
            int size = ScreenUtils.getScreenWidth() / 3;
            cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The padding leaves a 6 px band where the background colour shows as the frame.
            cell.setPadding(6, 6, 6, 6);
        }
        GalleryImage item = items.get(position);
        imageLoader.displayImage("file://" + item.path, cell);
        showSelection(cell, item);
        return cell;
    }

    void showSelection(View cell, GalleryImage item) {
        // 0 is a transparent colour, which removes the frame.
        cell.setBackgroundColor(item.isSelected ? context.getResources().getColor(R.color.selected_cell) : 0);
    }
}
