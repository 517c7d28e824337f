/*
 * Declares the friends contract. Friend lists come as DataState streams with a Throwable error
 * type, either for the current user or for a given card id. Refreshing, inviting by email and each
 * follow-relation action return a Promise<Unit>, so a caller learns only whether the action
 * completed or failed.
 */
package ca.renbedor.app.repository

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

interface FriendRepository {
    /**
     * forceRefresh defaults to false, so callers that omit it take the non-forced path.
     */
    fun myFriends(forceRefresh: Boolean = false): Publisher<DataState<FriendsContainer, Throwable>>
    fun friends(renbeDorCardId: String): Publisher<DataState<FriendsContainer, Throwable>>

    fun refreshMyFriends(): Promise<Unit>
    fun refreshFriends(renbeDorCardId: String): Promise<Unit>

    fun invite(email: String): Promise<Unit>

    fun follow(memberCardId: String): Promise<Unit>
    fun unFollow(memberCardId: String): Promise<Unit>
    fun removeFollower(memberCardId: String): Promise<Unit>
    fun followRequest(memberCardId: String): Promise<Unit>
    fun cancelFollowRequest(memberCardId: String): Promise<Unit>
    fun respondPendingRequest(memberCardId: String, accept: Boolean): Promise<Unit>
}
