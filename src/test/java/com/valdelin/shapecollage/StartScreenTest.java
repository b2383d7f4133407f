/*
 * Drives the first screen through AppDriver and checks what a user sees and can do there: the
 * title and its font, the three tiles, the ads, the permission prompt, the store links and Back.
 * Each test builds its own AppDriver, so start-up, including the permission request, runs again
 * for every test. hasPermissions is checked on the application alone, with no activity.
 */
package com.valdelin.shapecollage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.telvivo.StartFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;

import static org.robolectric.shadow.api.Shadow.extract;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * The order matters, because assertArrayEquals compares the requested array element by
     * element.
     */
    static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Test
    public void startShowsTitleAndTilesLoadsAdsAndAsksForPermissions() {
        AppDriver app = new AppDriver();
        ShapeCollageActivity activity = app.activity;
        // MobileAds.applicationId holds the id that MobileAds.initialize was last called with.
        assertEquals(activity.getString(R.string.admob_app_id), MobileAds.applicationId);
        assertTrue(activity.currentFragment instanceof StartFragment);
        TextView title = (TextView) activity.findViewById(R.id.title_text_view);
        assertEquals("Shape Collage", title.getText());
        // Robolectric's typeface shadow keeps the asset path the typeface was made from, and that
        // is how the font file is checked.
        ShadowTypeface font = extract(title.getTypeface());
        assertEquals("fonts/BoldBronzyne.ttf", font.getFontDescription().getFamilyName());
        assertEquals("Start", text(activity, R.id.start_btn_inner_layout));
        assertEquals("More apps", text(activity, R.id.more_btn_layout));
        assertEquals("Rate", text(activity, R.id.rate_btn_inner_layout));
        View tile = activity.findViewById(R.id.start_btn_inner_layout);
        Rect onScreen = new Rect();
        // The tile must be laid out and lie wholly inside the window: its visible height has to
        // equal its full height.
        assertTrue(tile.getHeight() > 0 && tile.getGlobalVisibleRect(onScreen));
        assertEquals(tile.getHeight(), onScreen.height());
        // Here isLoading() only reports that loadAd was called. isLoaded() reports that loadAd was
        // called since the last show().
        assertTrue(activity.adView.isLoading());
        assertTrue(activity.interstitialAd.isLoaded());

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Request code 1 is also the code passed to onRequestPermissionsResult below.
        assertEquals(1, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        int granted = PackageManager.PERMISSION_GRANTED;
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{granted, granted});
        // With every permission granted, no toast is shown.
        assertEquals(0, ShadowToast.shownToastCount());
        // One denial is enough to show the toast, even when the other permission is granted.
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, granted});
        assertEquals("Permission Denied.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A tile is either a TextView itself or a layout whose first child is its label. Any other
     * shape throws a ClassCastException here.
     */
    static String text(ShapeCollageActivity activity, int id) {
        View view = activity.findViewById(id);
        return String.valueOf(view instanceof TextView ? ((TextView) view).getText()
                : ((TextView) ((android.view.ViewGroup) view).getChildAt(0)).getText());
    }

    @Test
    public void rateAndMoreAppsTilesOpenTheStore() {
        AppDriver app = new AppDriver();
        app.click(R.id.rate_btn);
        Intent rate = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate link names the app's own package. The more-apps link searches the store by
        // publisher, so only its scheme and query are compared.
        assertEquals("market://details?id=com.valdelin.shapecollage", rate.getDataString());
        app.click(R.id.more_apps_btn);
        Intent more = shadowOf(app.activity).getNextStartedActivity();
        assertEquals("market", more.getData().getScheme());
        assertEquals("pub:Demo Studio", more.getData().getQueryParameter("q"));
    }

    @Test
    public void backOnTheStartScreenEmptiesTheStackAndExits() {
        AppDriver app = new AppDriver();
        app.activity.onBackPressed();
        // Back on the first fragment pops it and finishes the activity. A further popFragment() on
        // the empty stack must not throw, and the stack stays empty.
        assertTrue(app.activity.fragmentStack.isEmpty());
        assertTrue(app.activity.isFinishing());
        app.activity.popFragment();
        assertTrue(app.activity.fragmentStack.isEmpty());
    }

    @Test
    public void hasPermissionsNeedsEveryOneGranted() {
        android.app.Application context = RuntimeEnvironment.getApplication();
        // With a null context the check passes, whatever is asked.
        assertTrue(ShapeCollageActivity.hasPermissions(null, PERMISSIONS));
        // Asking for no permissions is expected to pass.
        assertTrue(ShapeCollageActivity.hasPermissions(context));
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA);
        // With only CAMERA granted, the one missing permission is enough to fail the check.
        assertFalse(ShapeCollageActivity.hasPermissions(context, PERMISSIONS));
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(ShapeCollageActivity.hasPermissions(context, PERMISSIONS));
    }
}
