/*
 * Exposes a card's friends list as DataState streams and runs follow, unfollow, request and reply
 * actions against the remote API. Each read combines the list from FriendsDataSource with a set of
 * card ids that have an action in flight, so observers get both in one FriendsContainer. Action
 * methods look up the signed-in card id from TokenRepository, mark the target card as loading,
 * call the API, queue a refresh of the signed-in user's friends and clear the mark in finally.
 * Action refreshes pass through one serial queue, so overlapping actions share a refresh rather
 * than each starting one.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.datasource.friend.FriendsDataSource
import ca.renbedor.app.datasource.friend.FriendsDataSourceRequest
import ca.renbedor.app.helper.uuid.UUIDGenerator
import ca.renbedor.app.http.RenbeDorApiV2
import ca.renbedor.app.model.User
import ca.renbedor.app.repository.FriendRepository
import ca.renbedor.app.repository.FriendsContainer
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.vmd.util.stateDataError

import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.SynchronousSerialQueue
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

class FriendRepositoryImpl(
    private val tokenRepository: TokenRepository,
    private val friendsDataSource: FriendsDataSource,
    private val renbeDorApiV2: RenbeDorApiV2
) : FriendRepository {
    /**
     * Every change to refreshIdsInProgress and loadingFriendsIds is dispatched here, so
     * read-copy-assign steps on the subjects do not interleave.
     */
    private val serialQueue = SynchronousSerialQueue()
    /**
     * Ordered ids of refreshes that callers are waiting on; a caller's promise resolves once its
     * id is gone from the list.
     */
    private var refreshIdsInProgress = Publishers.behaviorSubject(listOf<String>())
    /**
     * Card ids with an action in flight; merged into each emitted FriendsContainer.
     */
    private val loadingFriendsIds = Publishers.behaviorSubject(setOf<String>())

    override fun friends(renbeDorCardId: String): Publisher<DataState<FriendsContainer, Throwable>> {
        return friendsDataSource
            .read(FriendsDataSourceRequest(renbeDorCardId))
            .mapData { it.value }
            .safeCombine(loadingFriendsIds)
            .map { (dataState, loadingFriendsIds) -> dataState.mapData { FriendsContainer(it, loadingFriendsIds) } }
    }

    /**
     * Pending states are dropped, so the promise settles on the first non-pending state, and map
     * {} turns a data or an error state alike into Unit.
     */
    override fun refreshFriends(renbeDorCardId: String): Promise<Unit> = Promise.from(
        friendsDataSource
            .read(FriendsDataSourceRequest(renbeDorCardId, DataSourceRequest.Type.REFRESH_CACHE))
            .filter { !it.isPending() }
            .map { }
    )

    override fun myFriends(forceRefresh: Boolean): Publisher<DataState<FriendsContainer, Throwable>> {
        // distinctUntilChanged on the card id means the switchMap only restarts the read when the
        // signed-in card actually changes.
        return fetchRenbeDorCardId().switchMap { cardId ->
            val value = cardId.value
            if (value != null) {
                friendsDataSource
                    .read(FriendsDataSourceRequest(value, if (forceRefresh) DataSourceRequest.Type.REFRESH_CACHE else DataSourceRequest.Type.USE_CACHE))
                    .mapData { it.value }
                    .safeCombine(loadingFriendsIds)
                    .map { (dataState, loadingFriendsIds) -> dataState.mapData { FriendsContainer(it, loadingFriendsIds) } }
            } else {
                // Without a signed-in card, subscribers get one error state instead of no emission
                // at all.
                just(stateDataError(Throwable("user not logged in")))
            }
        }
    }

    override fun refreshMyFriends(): Promise<Unit> {
        return Promise.from(renbeDorCardId()).onSuccessReturn { memberCardId ->
            refreshFriends(memberCardId)
        }
    }

    override fun follow(memberCardId: String): Promise<Unit> {
        // The card shows as loading in every friends/myFriends stream from here until finally
        // removes it, whether the chain succeeds or fails.
        addLoadingCardId(memberCardId)
        return Promise.from(renbeDorCardId())
            .onSuccessReturn { renbeDorCardId ->
                renbeDorApiV2.request(renbeDorCardId, memberCardId)
            }
            .onSuccessReturn {
                // Returning the stacked refresh's promise keeps this action pending until a
                // refresh covering it has finished.
                refreshFriendsStacked()
            }
            .finally { removeLoadingCardId(memberCardId) }
    }

    override fun unFollow(memberCardId: String): Promise<Unit> {
        addLoadingCardId(memberCardId)
        return Promise.from(renbeDorCardId())
            .onSuccessReturn { renbeDorCardId ->
                renbeDorApiV2.unFollow(renbeDorCardId, memberCardId)
            }
            .onSuccessReturn {
                refreshFriendsStacked()
            }
            .finally { removeLoadingCardId(memberCardId) }
    }

    /**
     * Removing a follower sends the same unFollow call, with the same argument order.
     */
    override fun removeFollower(memberCardId: String): Promise<Unit> = unFollow(memberCardId)

    override fun followRequest(memberCardId: String): Promise<Unit> {
        addLoadingCardId(memberCardId)
        return Promise.from(renbeDorCardId())
            .onSuccessReturn { renbeDorCardId ->
                renbeDorApiV2.request(renbeDorCardId, memberCardId)
            }
            .onSuccessReturn {
                refreshFriendsStacked()
            }
            .finally { removeLoadingCardId(memberCardId) }
    }

    override fun cancelFollowRequest(memberCardId: String): Promise<Unit> {
        addLoadingCardId(memberCardId)
        return Promise.from(renbeDorCardId())
            .onSuccessReturn { renbeDorCardId ->
                renbeDorApiV2.cancelRequest(renbeDorCardId, memberCardId)
            }
            .onSuccessReturn { refreshFriendsStacked() }
            .finally { removeLoadingCardId(memberCardId) }
    }

    /**
     * No loading mark and no refresh, since the invited email is not a card in the list.
     */
    override fun invite(email: String): Promise<Unit> {
        return Promise.from(renbeDorCardId())
            .onSuccessReturn { renbeDorCardId ->
                renbeDorApiV2.inviteByEmail(renbeDorCardId, listOf(email))
            }
    }

    override fun respondPendingRequest(
        memberCardId: String,
        accept: Boolean
    ): Promise<Unit> {
        addLoadingCardId(memberCardId)
        return Promise.from(renbeDorCardId())
            .onSuccessReturn { renbeDorCardId ->
                when (accept) {
                    true -> renbeDorApiV2.approveRequest(renbeDorCardId, memberCardId)
                    false -> renbeDorApiV2.declineRequest(renbeDorCardId, memberCardId)
                }
            }
            .onSuccessReturn {
                refreshFriendsStacked()
            }
            .finally { removeLoadingCardId(memberCardId) }
    }

    /**
     * Rejects rather than resolving with null when no user is signed in, so each action's chain
     * stops before the API call.
     */
    private fun renbeDorCardId(): Promise<String> = Promise.from(fetchRenbeDorCardId()).onSuccessReturn { cardId ->
        cardId.value?.let { Promise.resolve(it) } ?: Promise.reject(Throwable("User not logged in"))
    }

    private fun fetchRenbeDorCardId(): Publisher<Optional<String>> =
        tokenRepository.loggedUser
            .map { when (it) {
                is User.Value -> Optional(it.renbeDorCardId)
                User.NotSet -> Optional<String>(null)
            } }
            .distinctUntilChanged()

    private fun addLoadingCardId(cardId: String) {
        serialQueue.dispatch {
            // A null subject value counts as empty. Because this is a set, two actions on the same
            // card share one entry, and the first to finish clears it.
            loadingFriendsIds.value = (loadingFriendsIds.value ?: setOf()).toMutableSet().apply {
                add(cardId)
            }
        }
    }

    private fun removeLoadingCardId(cardId: String) {
        serialQueue.dispatch {
            loadingFriendsIds.value = (loadingFriendsIds.value ?: setOf()).toMutableSet().apply {
                remove(cardId)
            }
        }
    }

    // Queues a refresh request; only one refresh runs at a time and the returned promise
    // resolves once this request's id has left the in-progress list.
    private fun refreshFriendsStacked(): Promise<Unit> {
        val refreshId = UUIDGenerator.generateUUID()
        serialQueue.dispatch {
            val updatedList = (refreshIdsInProgress.value ?: listOf()).toMutableList().apply {
                add(refreshId)
            }
            refreshIdsInProgress.value = updatedList
            // Only the request that finds the list empty starts a refresh; later requests just
            // wait and are handled in refreshFriendsStackedCompleted.
            if (updatedList.size == 1) refreshMyFriends().finally { refreshFriendsStackedCompleted(refreshId) }
        }
        // The promise settles on the first emitted list that no longer holds refreshId.
        return refreshIdsInProgress
            .filter { !it.contains(refreshId) }
            .map { }
            .let { Promise.from(it) }
    }

    private fun refreshFriendsStackedCompleted(refreshId: String) {
        serialQueue.dispatch {
            var updatedList = (refreshIdsInProgress.value ?: listOf())
                .let {
                    val lastIndex = it.indexOf(refreshId)
                    // Drops the finished id and every id before it. With [a, b, c] and a finished,
                    // the list becomes [b, c]; when c's refresh later finishes, indexOf gives 1
                    // and subList(2, 2) is empty, so b and c resolve together.
                    if (lastIndex != -1) it.subList(lastIndex + 1, it.size) else it
                }
            // A single refresh for the newest waiting id covers all ids queued before it; this
            // refers to that id.
            updatedList.lastOrNull()?.run {
                refreshMyFriends().finally { refreshFriendsStackedCompleted(this) }
            }
            // Publishing the trimmed list releases the promises of every dropped id through the
            // filter in refreshFriendsStacked.
            refreshIdsInProgress.value = updatedList
        }
    }
}
