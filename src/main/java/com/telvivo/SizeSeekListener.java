/*
 * Keeps the fragment's smallBitmapSize equal to the size seek bar's progress while dragging, and
 * starts one ShapeRenderTask when the drag ends.
 */
package com.telvivo;

import android.widget.SeekBar;

class SizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    final MakeShapeFragment fragment;

    SizeSeekListener(MakeShapeFragment fragment) {
        this.fragment = fragment;
    }

    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        fragment.smallBitmapSize = progress;
    }

    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    public void onStopTrackingTouch(SeekBar seekbar) {
        // The task also reapplies the current borderSize and borderColor along with the new size.
        fragment.new ShapeRenderTask().execute();

    }
}
