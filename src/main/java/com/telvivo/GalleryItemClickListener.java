/*
 * Handles a tap on a gallery thumbnail: it counts the tap toward the ad counter, brings the seek
 * bars back in place of the gallery, and renders the chosen image as the base.
 */
package com.telvivo;

import android.view.View;
import android.widget.AdapterView;

import com.utils.BitmapUtils;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {

    final MakeShapeFragment fragment;

    GalleryItemClickListener(MakeShapeFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        fragment.countClicksForAd();
        fragment.spacingSeekBar.setVisibility(View.VISIBLE);
        fragment.sizeSeekBar.setVisibility(View.VISIBLE);
        fragment.borderSeekBar.setVisibility(View.VISIBLE);
        fragment.gallery.setVisibility(View.INVISIBLE);
        fragment.galleryVisible = false;
        // The position indexes galleryImageIds, the array that also backs the gallery adapter; the
        // decoded bitmap stays in pendingBitmap, where GridRenderTask reads it.
        fragment.activity.pendingBitmap = BitmapUtils.decodeResourceSampled(fragment.activity,fragment.galleryImageIds[position],400,400);
        fragment.new GridRenderTask().execute();

    }
}
