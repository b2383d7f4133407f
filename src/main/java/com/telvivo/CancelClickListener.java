/*
 * Closes the save options panel when the fragment's save frame is tapped, by calling
 * hideSaveOptions.
 */
package com.telvivo;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final MakeShapeFragment fragment;

    CancelClickListener(MakeShapeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.hideSaveOptions();
    }
}
