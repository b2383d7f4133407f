/*
 * Keeps the fragment's borderSize equal to the border seek bar's progress while dragging, and
 * re-renders the shape only once the drag ends.
 */
package com.telvivo;

import android.widget.SeekBar;

class BorderSeekListener implements SeekBar.OnSeekBarChangeListener {

    final MakeShapeFragment fragment;

    BorderSeekListener(MakeShapeFragment fragment) {
        this.fragment = fragment;
    }

    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        fragment.borderSize = progress;

    }

    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    public void onStopTrackingTouch(SeekBar seekbar) {
        // Rendering on release starts one ShapeRenderTask per drag, not one per progress step;
        // that task applies borderSize together with smallBitmapSize and borderColor.
        fragment.new ShapeRenderTask().execute();

    }
}
