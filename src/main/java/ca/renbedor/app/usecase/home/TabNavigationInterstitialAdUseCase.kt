package ca.renbedor.app.usecase.home

import org.reactivestreams.Publisher

/**
 * UseCase responsible of determining whether an interstitial ad must be displayed when navigating
 * between tabs.
 */
interface TabNavigationInterstitialAdUseCase {
    /**
     * Publisher that emits whether an interstitial ad must be
     * displayed when navigating between tabs.
     */
    val shouldShowInterstitialAd: Publisher<Boolean>

    /**
     * This function must be called once the interstitial ad has been display,
     * to ensure it isn't displayed anymore.
     */
    fun setHasSeenInterstitialAd()
}
