/*
 * Stands in for friend actions: every follow-related call resolves at once with Unit, while
 * inviting by email always rejects.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.usecase.friend.FriendActionsUseCase
import com.dralanor.trikot.streams.reactive.promise.Promise

class FriendActionsUseCasePreview : FriendActionsUseCase {

    override fun follow(memberCardId: String): Promise<Unit> = Promise.resolve(Unit)

    override fun unFollow(memberCardId: String): Promise<Unit> = Promise.resolve(Unit)

    override fun removeFollower(memberCardId: String): Promise<Unit> = Promise.resolve(Unit)

    override fun followRequest(memberCardId: String): Promise<Unit> = Promise.resolve(Unit)

    override fun cancelFollowRequest(memberCardId: String): Promise<Unit> = Promise.resolve(Unit)

    /**
     * Rejects with a plain Throwable whatever the email, so callers of invite always take their
     * failure path.
     */
    override fun invite(email: String): Promise<Unit> = Promise.reject(Throwable())

    override fun respondPendingRequest(memberCardId: String, accept: Boolean): Promise<Unit> = Promise.resolve(Unit)
}
