/*
 * Wraps a started ShapeCollageActivity for tests. The constructor reroutes AsyncTask execution
 * into a local queue before the activity is built, so tasks started during creation wait until
 * idle() runs them. Every action such as click() then ends with idle(), so the screen is settled
 * before a test asserts. The static getters read ShapeView's fields directly from the same
 * package.
 */
package com.valdelin.shapecollage;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;
import com.utils.ShapeItem;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.List;

/**
 * Test helper: starts the app as the phone would and runs its background tasks when the main
 * looper is idled, so that they follow the screen's own start-up as on a device.
 */
public class AppDriver {
    /**
     * Holds AsyncTask work in the order it was submitted. Nothing runs it on a thread of its own;
     * only idle() drains it, on the calling thread.
     */
    private final ArrayDeque<Runnable> background = new ArrayDeque<>();
    public final ActivityController<ShapeCollageActivity> controller;
    public final ShapeCollageActivity activity;

    public AppDriver() {
        // This must come before setup(), or tasks started while the activity is created would not
        // land in background.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        controller = Robolectric.buildActivity(ShapeCollageActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /** Runs what the main looper and the background tasks have queued, until nothing is left. */
    public void idle() {
        // The loop repeats because work that a task posts back to the main looper may start
        // further tasks. It ends only when a full pass leaves the queue empty.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            while (!background.isEmpty()) {
                background.poll().run();
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while (!background.isEmpty());
    }

    /**
     * Advances the main looper's clock first, so delayed posts fall due, and then drains
     * everything as idle() does.
     */
    public void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        idle();
    }

    public void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static List<ShapeItem> shapes(ShapeView view) {
        return view.shapes;
    }

    public static List<Bitmap> tiles(ShapeView view) {
        return view.bitmaps;
    }

    public static Bitmap mask(ShapeView view) {
        return view.shapeBitmap;
    }

    public static int tileSize(ShapeView view) {
        return view.smallBitmapSize;
    }

    public static int border(ShapeView view) {
        return view.scale;
    }

    public static int borderColor(ShapeView view) {
        return view.shapeColor;
    }

    /** A loaded interstitial that counts how often it is shown. */
    public static class CountingInterstitial extends InterstitialAd {
        public int shows;

        public CountingInterstitial(Context context) {
            super(context);
            // loadAd(null) marks the ad loaded at once, so a test can expect show() to be reached
            // without any request being built.
            loadAd(null);
        }

        @Override
        public void show() {
            // The count goes up before super.show(), which uses up the load.
            shows++;
            super.show();
        }
    }
}
