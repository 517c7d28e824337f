/*
 * isDeviceConnected reads the context that initializeRequestQueue stores, so it can check nothing
 * until the queue has been built. TmxNetworkRequestQueue.getInstance makes that call when it
 * creates the shared queue.
 */
package com.dranotix.tickets.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

/**
 * Network helpers of the tickets SDK: the request queue and whether the device is online.
 */
object TmxNetworkUtil {

    private var applicationContext: Context? = null

    /** A started Volley queue; also remembers the app for [isDeviceConnected]. */
    @JvmStatic
    fun initializeRequestQueue(context: Context): RequestQueue {
        // The application context is kept, not the caller's, so an activity passed in is not held
        // by this object.
        applicationContext = context.applicationContext
        return Volley.newRequestQueue(context.applicationContext)
    }

    /** True when the active network reaches the internet; true when it can't be told yet. */
    @JvmStatic
    fun isDeviceConnected(): Boolean {
        val manager = applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return true
        // No active network, or no capabilities for it, counts as offline.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
