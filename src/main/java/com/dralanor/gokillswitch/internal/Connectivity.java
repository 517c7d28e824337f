/*
 * Reports whether the ConnectivityManager has an active network that is both available and
 * connected. With no active network it returns false.
 */
package com.dralanor.gokillswitch.internal;

import android.content.Context;
import android.net.ConnectivityManager;

public class Connectivity {
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }
}
