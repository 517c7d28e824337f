/*
 * Implements the friend operations by passing each argument unchanged to the friend repository and
 * returning its Promise, so success, failure and timing all come from the repository.
 */
package ca.renbedor.app.usecase.friend

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.repository.FriendRepository
import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.streams.reactive.promise.Promise

class FriendActionsUseCaseImpl(private val friendRepository: FriendRepository): FriendActionsUseCase {
    override fun follow(memberCardId: String): Promise<Unit> {
       return friendRepository.follow(memberCardId)
    }

    override fun unFollow(memberCardId: String): Promise<Unit> {
        return friendRepository.unFollow(memberCardId)
    }

    override fun removeFollower(memberCardId: String): Promise<Unit> {
        return friendRepository.removeFollower(memberCardId)
    }

    override fun followRequest(memberCardId: String): Promise<Unit> {
        return friendRepository.followRequest(memberCardId)
    }

    override fun cancelFollowRequest(memberCardId: String): Promise<Unit> {
        return friendRepository.cancelFollowRequest(memberCardId)
    }

    override fun invite(email: String): Promise<Unit> {
        return friendRepository.invite(email)
    }

    override fun respondPendingRequest(memberCardId: String, accept: Boolean): Promise<Unit> {
        // Analytics is tracked only after the repository call succeeds, and it records whether the
        // request was accepted or declined. A failed response records nothing, and callers receive
        // the Promise returned by onSuccess rather than the bare repository Promise.
        return friendRepository.respondPendingRequest(memberCardId, accept).onSuccess {
            AnalyticsConfiguration.analyticsManager.trackEvent(AnalyticsEvents.golferRequestAnswer, mapOf("requestAnswer" to accept))
        }
    }
}
