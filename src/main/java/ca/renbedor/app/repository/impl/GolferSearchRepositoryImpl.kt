/*
 * Resolves the logged-in user's card id from the token repository and uses it to drive golfer
 * search, friend suggestions and an email lookup. Each stream switches on the card id, so a login
 * or logout restarts the underlying data source read. A missing id becomes an error state or a
 * rejected promise. The refresh methods run the same streams through a promise that settles on the
 * first non-pending state.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.datasource.friend.FriendsSuggestionsDataSource
import ca.renbedor.app.datasource.friend.FriendsSuggestionsDataSourceRequest
import ca.renbedor.app.datasource.search.GolferSearchDataSource
import ca.renbedor.app.datasource.search.GolferSearchDataSourceRequest
import ca.renbedor.app.http.RenbeDorApiV2
import ca.renbedor.app.model.FriendsSuggestionsData
import ca.renbedor.app.model.GolferLightWeight
import ca.renbedor.app.model.GolferSearchData
import ca.renbedor.app.model.User
import ca.renbedor.app.repository.GolferSearchRepository
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.vmd.util.stateDataError
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

class GolferSearchRepositoryImpl(
    private val tokenRepository: TokenRepository,
    private val golferSearchDataSource: GolferSearchDataSource,
    private val friendsSuggestionsDataSource: FriendsSuggestionsDataSource,
    private val renbeDorApiV2: RenbeDorApiV2
): GolferSearchRepository {
    override fun search(query: String): Publisher<DataState<GolferSearchData, Throwable>> {
        return fetchRenbeDorCardId().switchMap { renbeDorCardId ->
            val renbeDorId = renbeDorCardId.value
            // A null id means no user is set, so this branch emits a single error state instead of
            // reading the data source.
            if (renbeDorId != null) {
                golferSearchDataSource.read(
                    GolferSearchDataSourceRequest(
                        query = query,
                        renbeDorCardId = renbeDorId
                    )
                ).mapData { it.copy(results = it.results.filter { golfer -> golfer.memberCardId != renbeDorId }) }
            } else {
                just(stateDataError(Throwable("user not logged in")))
            }
        }
    }

    /**
     * Subscribes until the first non-pending state arrives, so the data source is read once.
     */
    override fun refreshSearch(query: String) {
        Promise.from(search(query).filter { it.isPending().not() }).onSuccess { }
    }

    override fun friendsSuggestions(): Publisher<DataState<FriendsSuggestionsData, Throwable>> {
        return fetchRenbeDorCardId().switchMap { renbeDorCardId ->
            val renbeDorId = renbeDorCardId.value
            if (renbeDorId != null) {
                friendsSuggestionsDataSource.read(
                    FriendsSuggestionsDataSourceRequest(
                        renbeDorCardId = renbeDorId
                    )
                ).mapData { it.value }
            } else {
                just(stateDataError(Throwable("user not logged in")))
            }
        }
    }

    override fun refreshFriendsSuggestions() {
        // Uses the same pattern as refreshSearch: the promise waits past pending states, and its
        // value is ignored.
        Promise.from(friendsSuggestions().filter { it.isPending().not() }).onSuccess { }
    }

    override fun findGolfersByEmails(emails: List<String>): Promise<List<GolferLightWeight>> {
        return Promise.from(fetchRenbeDorCardId()).onSuccessReturn {
            // Chains the API call only when a card id is present; otherwise the promise rejects
            // before any network call.
            it.value?.let { golfCardId -> renbeDorApiV2.findGolfersByEmails(renbeDorCardId = golfCardId, emails = emails) }
                ?: Promise.reject(Throwable("User not logged in"))
        }.onSuccessReturn {
            // Unwraps the response envelope so callers receive the plain golfer list.
            Promise.resolve(it.data.results)
        }
    }

    private fun fetchRenbeDorCardId(): Publisher<Optional<String>> {
        // Maps User.Value to its card id and User.NotSet to an empty Optional.
        // distinctUntilChanged keeps equal consecutive values from restarting the switchMap in the
        // callers.
        return tokenRepository.loggedUser.map {
            when (it) {
                is User.Value -> {
                    Optional(it.renbeDorCardId)
                }

                User.NotSet -> {
                    Optional(null)
                }
            }
        }.distinctUntilChanged()
    }
}
