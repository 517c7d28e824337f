/*
 * Declares the friend operations a caller can run on another member, identified by card id or, for
 * an invitation, by email; each one completes as a Promise carrying no value.
 */
package ca.renbedor.app.usecase.friend

import com.dralanor.trikot.streams.reactive.promise.Promise

interface FriendActionsUseCase {
    fun follow(memberCardId: String): Promise<Unit>
    fun unFollow(memberCardId: String): Promise<Unit>
    fun removeFollower(memberCardId: String): Promise<Unit>
    fun followRequest(memberCardId: String): Promise<Unit>
    fun cancelFollowRequest(memberCardId: String): Promise<Unit>
    fun invite(email: String): Promise<Unit>
    fun respondPendingRequest(memberCardId: String, accept: Boolean): Promise<Unit>
}
