/*
 * Walks the view tree depth first from R.id.container, in child order, so the printed lines follow
 * the layout's order.
 */
package com.valdelin.shapecollage;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the phone would (MyApplication from the manifest, then ShapeCollageActivity)
 * and prints what its first screen shows: each text with a size on screen after the window's
 * layout. Run it with: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        ShapeCollageActivity activity = Robolectric.buildActivity(ShapeCollageActivity.class).setup().get();
        // Runs what start-up posted to the main looper before anything is printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Action bar: " + activity.getTitle());
        print(activity.findViewById(R.id.container));
    }

    private static void print(View view) {
        // A text is printed only if it and all its ancestors are visible and some part of it lies
        // inside the window. A TextView is never descended into, and other plain views print
        // nothing.
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            System.out.println("Shows: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
