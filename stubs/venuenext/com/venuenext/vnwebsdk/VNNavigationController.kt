// Stand-in for the VenueNext web SDK's navigation: the web ordering screens are not here, so it only records which screen was asked for.
package com.venuenext.vnwebsdk

import android.content.Context
import android.util.Log

object VNNavigationController {
    /** The last screen asked for: "fnb" or "orderHistory". */
    var lastRequestedScreen: String? = null
        private set

    fun showFnB(context: Context) = show("fnb")

    fun showOrderHistory(context: Context) = show("orderHistory")

    private fun show(screen: String) {
        lastRequestedScreen = screen
        Log.i("VNNavigationController", "Food ordering ($screen) is not available in this build")
    }
}
