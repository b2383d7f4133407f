/*
 * Stores the color picked in the color picker as the fragment's background color, pushes it into
 * the shape view and requests a redraw.
 */
package com.telvivo;

import com.telmevio.ColorPickerDialog.OnColorSelectedListener;

class BackgroundColorListener implements OnColorSelectedListener {

    final MakeShapeFragment fragment;

    BackgroundColorListener(MakeShapeFragment fragment) {
        this.fragment = fragment;
    }

    public void onColorSelected(int color) {
        fragment.backgroundColor = color;
        fragment.shapeView.setShapeBackgroundColor(color);
        fragment.shapeView.invalidate();
    }
}
