/*
 * Builds Play Store intents from this package's name and hands them to startActivity, which throws
 * ActivityNotFoundException when nothing can handle them.
 */
package com.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Store links and share intents.
 */
public class ShareUtils {

    static String storeLink(Context context) {
        // The package name is appended, unencoded, to the details query.
        return "market://details?id=" + context.getPackageName();
    }

    public static void rateApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink(activity))));
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, storeLink(activity));
        activity.startActivity(intent);
    }

    public static void showMoreApps(Context context, String publisher) {
        // Uri.encode keeps spaces and reserved characters in the publisher name from breaking the
        // search query.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + Uri.encode(publisher))));
    }

    /**
     * Sends the JPEG at path as a file: Uri, which the activities' StrictMode VmPolicy allows.
     */
    public static void shareImage(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        activity.startActivity(intent);
    }
}
