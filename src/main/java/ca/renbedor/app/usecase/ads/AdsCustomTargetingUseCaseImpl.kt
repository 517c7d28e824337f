/*
 * Builds ad targeting properties from the logged user's member record and recomputes them whenever
 * the logged user changes. Each logged-user value switches to that member's stream. A member with
 * data becomes view data, and anything else becomes an empty Optional. The resulting stream is
 * shared among subscribers.
 */
package ca.renbedor.app.usecase.ads

import ca.renbedor.app.extensions.data
import ca.renbedor.app.model.Gender
import ca.renbedor.app.model.Member
import ca.renbedor.app.model.User
import ca.renbedor.app.repository.MemberRepository
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.stream.Optional

import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap

import org.reactivestreams.Publisher

class AdsCustomTargetingUseCaseImpl(
    private val memberRepository: MemberRepository,
    private val tokenRepository: TokenRepository
) : AdsCustomTargetingUseCase {

    override fun currentAdsTargetingProperties(): Publisher<Optional<AdsTargetingPropertiesViewData>> {
        // distinctUntilChanged stops equal user values from restarting the member lookup, and
        // switchMap drops the previous user's member stream when a new user arrives.
        return tokenRepository.loggedUser
            .distinctUntilChanged()
            .switchMap { user ->
                if (user is User.Value) {
                    memberRepository.member(user.renbeDorCardId).map {
                        val member = it.data()
                        // When data() gives null, the emitted Optional is empty rather than an
                        // error.
                        Optional(member?.toAdsTargetingPropertiesViewData())
                    }
                } else {
                    just(Optional(null))
                }
            }
            .shared()
    }

    /**
     * A missing gender becomes Gender.UNSPECIFIED, and province is passed through as region, so
     * region may still be null.
     */
    private fun Member.toAdsTargetingPropertiesViewData(): AdsTargetingPropertiesViewData {
        return AdsTargetingPropertiesViewData(
            renbeDorCardId = renbeDorCardId,
            gender = gender ?: Gender.UNSPECIFIED,
            region = province,
            clubMembershipType = clubMembershipType
        )
    }
}
