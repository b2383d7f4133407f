/*
 * Redraws the fragment's shape view when run, so the redraw can be posted through a Handler.
 */
package com.telvivo;

class InvalidateRunnable implements Runnable {

    final MakeShapeFragment fragment;

    InvalidateRunnable(MakeShapeFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.shapeView.invalidate();
    }
}
