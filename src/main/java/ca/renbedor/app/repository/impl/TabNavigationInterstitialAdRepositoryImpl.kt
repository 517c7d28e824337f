/*
 * Holds an in-memory flag, starting false for each instance, that records whether the interstitial
 * ad was seen.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.repository.TabNavigationInterstitialAdRepository

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers

class TabNavigationInterstitialAdRepositoryImpl : TabNavigationInterstitialAdRepository {
    override val hasSeenInterstitialAd: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)

    override fun setHasSeenInterstitialAd() {
        // One-way: nothing here sets it back to false.
        hasSeenInterstitialAd.value = true
    }
}
