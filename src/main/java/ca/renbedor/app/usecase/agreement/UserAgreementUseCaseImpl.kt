/*
 * Decides whether to show the user agreement. It combines the account-creation and already-seen
 * flags and, only when both are false and a user is logged in, looks at that member's profile
 * visibility. The combined stream is wrapped in a Promise, so the answer comes from what that
 * stream emits. setUserAgreementSeen records the seen flag through the same token repository that
 * supplies the flag this check reads.
 */
package ca.renbedor.app.usecase.agreement

import ca.renbedor.app.model.User
import ca.renbedor.app.repository.MemberRepository
import ca.renbedor.app.repository.TokenRepository

import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap

class UserAgreementUseCaseImpl(
    private val tokenRepository: TokenRepository,
    private val memberRepository: MemberRepository
) : UserAgreementUseCase {
    override fun shouldAskForUserAgreement(): Promise<Boolean> {
        return Promise.from(
            tokenRepository.accountCreationInProgress
                .safeCombine(tokenRepository.hasAlreadySeenAgreement)
                .switchMap { (accountCreationInProgress, hasAlreadySeenAgreement) ->
                    if (accountCreationInProgress) {
                        just(false)
                    } else if (hasAlreadySeenAgreement) {
                        just(false)
                    } else {
                        tokenRepository.loggedUser.switchMap { user ->
                            when (user) {
                                // With no logged user there is no member to check, so the answer
                                // is false.
                                User.NotSet -> just(false)
                                is User.Value -> {
                                    // Wait for the loaded member, then ask only if profile visibility was never set
                                    memberRepository.member(user.renbeDorCardId)
                                        .filter { !it.isPending() }
                                        .filterValue()
                                        .map { !it.isProfileVisibilitySet }
                                }
                            }
                        }
                    }
                }
        )
    }

    override fun setUserAgreementSeen() {
        tokenRepository.setHasAlreadySeenAgreement(true)
    }
}
