package com.dralanor.coffeeshop.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.Nullable;

/**
 * Opens other apps through intents: the app's system settings, the dialer and a navigation app.
 */
public final class IntentUtil {
    private IntentUtil() { }

    /**
     * Opens the system settings page of this app (permissions, notifications...).
     */
    public static void openAppSettings(final Context context) {
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        startActivity(context, intent);
    }

    /**
     * Opens the dialer with the number filled in; the user still places the call.
     */
    public static void sendPhoneIntent(final Context context, final String phoneNumber) {
        startActivity(context, new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)));
    }

    /**
     * Opens a map app at the given place. Without coordinates, the label alone is searched.
     */
    public static void openNavigation(final Context context, @Nullable final Double latitude,
                                      @Nullable final Double longitude, @Nullable final String label) {
        final String query = label == null ? "" : Uri.encode(label);
        final Uri uri;
        if (latitude != null && longitude != null) {
            uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude
                    + (label == null ? "" : "(" + query + ")"));
        } else {
            uri = Uri.parse("geo:0,0?q=" + query);
        }
        startActivity(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    private static void startActivity(final Context context, final Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // No app on the device handles the intent: nothing to open.
        }
    }
}
