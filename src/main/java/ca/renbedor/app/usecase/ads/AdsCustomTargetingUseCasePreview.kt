/*
 * Supplies fixed targeting properties for previews without touching any repository. It emits once
 * an Optional holding card id "1234", male gender, region "QC" and full club membership, so
 * preview consumers always see a filled value.
 */
package ca.renbedor.app.usecase.ads

import ca.renbedor.app.model.Gender
import ca.renbedor.app.model.MembershipType
import ca.renbedor.app.stream.Optional

import com.dralanor.trikot.streams.reactive.just

import org.reactivestreams.Publisher

class AdsCustomTargetingUseCasePreview : AdsCustomTargetingUseCase {

    override fun currentAdsTargetingProperties(): Publisher<Optional<AdsTargetingPropertiesViewData>> {
        return just(
            Optional(
                AdsTargetingPropertiesViewData(
                    renbeDorCardId = "1234",
                    gender = Gender.MALE,
                    region = "QC",
                    clubMembershipType = MembershipType.FULL
                )
            )
        )
    }
}
