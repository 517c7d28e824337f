package com.dralanor.gokillswitch.internal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page (or the URL the kill switch gives) of the app.
 */
public class IntentUtil {

    /**
     * Opens the given URL; without one, the store page of this app's package.
     */
    public static void openAppInPlaystore(final Activity activity, final String url) {
        final Uri uri = url != null && !url.isEmpty() ? Uri.parse(url)
                : Uri.parse("market://details?id=" + activity.getPackageName());
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException ignored) {
            // No store or browser on the device: nothing to open.
        }
    }
}
