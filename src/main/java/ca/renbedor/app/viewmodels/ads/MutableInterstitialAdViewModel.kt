/*
 * Interstitial ad view model that keeps the ad unit id and runs the given callback whenever
 * loading finishes.
 */
package ca.renbedor.app.viewmodels.ads

import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

class MutableInterstitialAdViewModel(
    override val adUnitId: String,
    private val loadingFinishedCallback: () -> Unit
) : MutableViewModel(), InterstitialAdViewModel {

    override fun loadingFinished() = loadingFinishedCallback()
}
