package ca.renbedor.app.viewmodels.ads

import com.dralanor.trikot.viewmodels.ViewModel

/**
 * View model to show an interstitial ad
 *
 * @property adUnitId the ad unit id
 */
interface InterstitialAdViewModel: ViewModel {
    val adUnitId: String
    /**
     * Called by the view once the interstitial is done, whether shown or not, so the caller can
     * continue.
     */
    fun loadingFinished()
}
