/*
 * Streams whether the interstitial ad was seen; a setter marks it seen.
 */
package ca.renbedor.app.repository

import org.reactivestreams.Publisher

interface TabNavigationInterstitialAdRepository {
    val hasSeenInterstitialAd: Publisher<Boolean>
    fun setHasSeenInterstitialAd()
}
