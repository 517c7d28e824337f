/*
 * Turns the repository's seen flag into a should-show signal and forwards the seen call to that
 * same repository, which holds the state.
 */
package ca.renbedor.app.usecase.home

import ca.renbedor.app.repository.TabNavigationInterstitialAdRepository
import com.dralanor.trikot.streams.reactive.map
import org.reactivestreams.Publisher

/**
 * Implementation of [TabNavigationInterstitialAdUseCase].
 */
class TabNavigationInterstitialAdUseCaseImpl(
    private val homeInterstitialAdRepository: TabNavigationInterstitialAdRepository
) : TabNavigationInterstitialAdUseCase {
    /**
     * Each value is negated, so this emits true while the ad is unseen and false once seen.
     */
    override val shouldShowInterstitialAd: Publisher<Boolean> =
        homeInterstitialAdRepository.hasSeenInterstitialAd.map { !it }

    override fun setHasSeenInterstitialAd() {
        homeInterstitialAdRepository.setHasSeenInterstitialAd()
    }
}
