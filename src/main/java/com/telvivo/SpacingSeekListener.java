/*
 * Keeps the fragment's gridSize equal to the spacing seek bar's progress while dragging; on
 * release it starts GridRenderTask, which applies gridSize together with the activity's pending
 * bitmap.
 */
package com.telvivo;

import android.widget.SeekBar;

class SpacingSeekListener implements SeekBar.OnSeekBarChangeListener {

	final MakeShapeFragment fragment;

	SpacingSeekListener(MakeShapeFragment fragment) {
		this.fragment = fragment;
	}

	public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
		fragment.gridSize = progress;

	}

	public void onStartTrackingTouch(SeekBar seekbar) {
	}

	public void onStopTrackingTouch(SeekBar seekbar) {
		fragment.new GridRenderTask().execute();

	}
}
