/*
 * Feeds the mask strip with one square thumbnail per drawable id, each a sixth of the screen wide
 * and decoded from resources at a fixed downsampling. The array passed in is the data: a position
 * indexes it directly, and the resource id doubles as the item id.
 */
package com.horizantalview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.utils.ScreenUtils;

/**
 * Shows each mask drawable as a thumbnail, decoded with the given inSampleSize.
 */
public class GalleryAdapter extends BaseAdapter {
    final Context context;
    final int[] drawableIds;
    final int sampleSize;

    public GalleryAdapter(Context context, int[] drawableIds, int sampleSize) {
        this.context = context;
        this.drawableIds = drawableIds;
        this.sampleSize = sampleSize;
    }

    @Override
    public int getCount() {
        return drawableIds.length;
    }

    @Override
    public Object getItem(int position) {
        return drawableIds[position];
    }

    @Override
    public long getItemId(int position) {
        // Because the resource id is returned, an item-click listener can learn the tapped mask
        // from its id argument alone.
        return drawableIds[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView thumbnail = (ImageView) convertView;
        if (thumbnail == null) {
            thumbnail = new ImageView(context);
            int size = ScreenUtils.getScreenWidth() / 6;
            thumbnail.setLayoutParams(new Gallery.LayoutParams(size, size));
            thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // Each bind decodes the bitmap again, with no cache. An inSampleSize of 2 gives half the
        // width and height, and 4 gives a quarter.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        thumbnail.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), drawableIds[position], options));
        return thumbnail;
    }
}
