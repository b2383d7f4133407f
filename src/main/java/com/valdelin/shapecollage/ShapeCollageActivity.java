/*
 * Hosts a history of fragments in R.id.container, starting with StartFragment. showFragment pushes
 * onto fragmentStack and popFragment pops it; when the stack empties, popFragment reloads ads and
 * finishes the activity. On MakeShapeFragment, Back first hides the save options if an action is
 * pending; otherwise it needs two presses within two seconds to exit. onCreate also sets up ads
 * and, on Android M and later, asks for storage and camera permissions.
 */
package com.valdelin.shapecollage;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.Toast;

import com.telvivo.MakeShapeFragment;
import com.telvivo.StartFragment;

import java.util.Stack;

public class ShapeCollageActivity extends AdBaseActivity {


    /**
     * The fragment on screen. showFragment and popFragment keep it equal to the top of
     * fragmentStack.
     */
    public Fragment currentFragment;
    public String[] selectedImagePaths;
    public Stack<Fragment> fragmentStack = new Stack<>();
    int tapCount = 0;

    public Bitmap pendingBitmap = null;


    /**
     * While true, Back on MakeShapeFragment hides the save options instead of counting toward
     * exit.
     */
    public boolean hasPendingAction = false;
    /**
     * Set by the first Back press and cleared by a task posted for 2000 ms later. A second Back
     * press while it is set exits the activity.
     */
    public boolean exitPending = false;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shape_collage);


        // Repeats the policy already applied in AdBaseActivity.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }

        showFragment(new StartFragment(), getSupportFragmentManager().beginTransaction());
        // Runs after setContentView so that the adView exists.
        initAds();
        requestPermissions();

    }

    public void showFragment(Fragment fragment, FragmentTransaction transaction) {
        // The fragment manager's back stack is never used; fragmentStack alone records the
        // history.
        transaction.replace(R.id.container, fragment, "TAG").commit();
        currentFragment = fragment;

        fragmentStack.add(currentFragment);
    }


    @Override
    public void onBackPressed() {

        if (currentFragment instanceof MakeShapeFragment) {
            if (hasPendingAction) {
                ((MakeShapeFragment) currentFragment).hideSaveOptions();

            } else {
                if (exitPending) {
                    reloadAds();
                    super.onBackPressed();
                } else {
                    exitPending = true;
                    Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                    // The default Handler posts to the current thread's looper, so the reset runs
                    // on the UI thread two seconds later.
                    new Handler().postDelayed(
                            new Runnable() {
                                public void run() {

                                    exitPending = false;
                                }
                            },
                            2000);
                }
            }


        } else {
            // Any other fragment steps back one entry in fragmentStack instead of exiting
            // directly.
            popFragment();
        }


    }

    public void popFragment() {

        if (!fragmentStack.empty()) {

            // Drops the current fragment. If only StartFragment was on the stack, it is now empty
            // and the activity finishes.
            fragmentStack.remove(fragmentStack.size() - 1);

            if (fragmentStack.empty()) {
                reloadAds();
                super.onBackPressed();
            } else {

                Fragment newFragment = fragmentStack.peek();
                // The earlier fragment instance is put back in the container rather than a new one
                // being created.
                getSupportFragmentManager().beginTransaction().replace(R.id.container, newFragment, "TAG").commit();
                currentFragment = newFragment;
            }
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {


        // The menu key is consumed whatever fragment is showing, and it is not passed to super.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (currentFragment instanceof MakeShapeFragment) {
                ((MakeShapeFragment) currentFragment).showOptionsMenu();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches requestPermissions below. Only the first result, storage, is
        // checked, so a denied camera permission alone shows no toast.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Toast.makeText(ShapeCollageActivity.this, "Permission Denied.",
                            Toast.LENGTH_LONG).show();
                }
                return;
        }
    }


    public static boolean hasPermissions(Context context, String... permissions) {
        // Below M, or with a null context or array, this returns true without checking anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    void requestPermissions() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.CAMERA,
            };

            if (!hasPermissions(this, permissions)) {
                // The answer arrives in onRequestPermissionsResult with request code 1.
                ActivityCompat.requestPermissions(this, permissions, 1);
            }
        }
    }


}
