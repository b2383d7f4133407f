/*
 * Forwards each tap on the gallery grid to the fragment's adapter, which toggles that cell's
 * selection using the tapped view and its position.
 */
package com.telvivo;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final GalleryFragment fragment;

    ItemClickListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int index, long id) {
        fragment.adapter.toggleSelection(v, index);
    }
}
