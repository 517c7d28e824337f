/*
 * Exposes a stream of optional ad targeting properties for the current user.
 */
package ca.renbedor.app.usecase.ads

import ca.renbedor.app.stream.Optional

import org.reactivestreams.Publisher

interface AdsCustomTargetingUseCase {
    fun currentAdsTargetingProperties(): Publisher<Optional<AdsTargetingPropertiesViewData>>
}
