/*
 * Both methods use the view's own animator, with the translation measured in display heights. A
 * view slid out therefore sits a full screen below its layout position until it is slid in again.
 */
package com.utils;

import android.view.View;

/**
 * Slides a view in from, or out to, the bottom of the screen after a delay in milliseconds.
 */
public class SlideAnimations {

    public static void slideInFromBottom(View view, int duration, int delay) {
        // The jump off screen happens at once. The delay applies only to the slide back.
        view.setTranslationY(view.getResources().getDisplayMetrics().heightPixels);
        view.animate().translationY(0).setDuration(duration).setStartDelay(delay);
    }

    /**
     * hideView is set GONE once the slide has ended.
     */
    public static void slideOutToBottom(View view, int duration, int delay, final View hideView) {
        view.animate().translationY(view.getResources().getDisplayMetrics().heightPixels)
                .setDuration(duration).setStartDelay(delay).withEndAction(new Runnable() {
                    public void run() {
                        hideView.setVisibility(View.GONE);
                    }
                });
    }
}
