package com.telvivo;

import android.widget.SeekBar;

/**
 * Stores the spacing while the bar is dragged and renders once, on release.
 */
class SpacingSeekListener implements SeekBar.OnSeekBarChangeListener {

	final MakeShapeFragment fragment;

	SpacingSeekListener(MakeShapeFragment arrangeShapesFragment) {
		fragment = arrangeShapesFragment;
	}

	public void onProgressChanged(SeekBar seekbar, int progres, boolean flag) {
		fragment.gridSize = progres;

	}

	public void onStartTrackingTouch(SeekBar seekbar) {
	}

	/**
	 * One grid render per drag rather than one per progress step.
	 */
	public void onStopTrackingTouch(SeekBar seekbar) {
		fragment.new GridRenderTask().execute(new Void[0]);

	}
}
