/*
 * Loads Ad Manager interstitial ads on demand: ad hands the loaded ad to a caller callback, while
 * show displays it on the given activity as soon as it arrives. Each call sends a fresh request
 * and keeps nothing between calls.
 */
package ca.renbedor.app.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

object AdsInterstitial {
    private const val TAG="AdsInterstitial"
    fun ad(
        adUnitId: String,
        context: Context,
        adLoadedCallback: (InterstitialAd) -> Unit
    ) {
        AdManagerInterstitialAd.load(
            context,
            adUnitId,
            AdManagerAdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {

                override fun onAdLoaded(ad: InterstitialAd) {
                    Log.d(TAG, "onAdLoaded : $adUnitId")
                    adLoadedCallback(ad)
                }

                // On failure only a log line is written; adLoadedCallback is never invoked, so
                // callers get no signal that loading failed.
                override fun onAdFailedToLoad(errorCode: LoadAdError) {
                    Log.d(TAG, "onAdFailedToLoad : $adUnitId errorCode : $errorCode")
                }
            }
        )
    }

    fun show(adUnitId: String, activity: Activity) {
        AdManagerInterstitialAd.load(
            activity,
            adUnitId,
            AdManagerAdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {

                override fun onAdLoaded(ad: InterstitialAd) {
                    Log.d(TAG, "onAdLoaded : $adUnitId")
                    // The ad appears whenever loading completes, with no delay between load and
                    // show that the caller controls.
                    ad.show(activity)
                }

                override fun onAdFailedToLoad(errorCode: LoadAdError) {
                    Log.d(TAG, "onAdFailedToLoad : $adUnitId errorCode : $errorCode")
                }
            }
        )
    }

}
