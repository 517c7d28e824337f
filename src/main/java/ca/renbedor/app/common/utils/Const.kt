/*
 * Holds the string keys under which a return value and its related options, such as an ad unit id,
 * are stored and read.
 */
package ca.renbedor.app.common.utils

object Const {
    const val RETURN_VALUE_KEY = "returnValueKey"
    const val RETURN_VALUE_DATA = "returnValue"
    const val RETURN_VALUE_SHOULD_LAUNCH_RATE_MY_APP = "shouldLaunchRateMyApp"
    const val RETURN_VALUE_INTERSTITIAL_AD_UNIT_ID = "interstitialAdUnitId"
    const val RETURN_VALUE_HANDLE_AFTER_DISMISS = "returnValueHandleAfterDismiss"
}
