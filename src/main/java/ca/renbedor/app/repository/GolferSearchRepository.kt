/*
 * Declares golfer search and friend suggestions, each read as a DataState stream. Their refresh
 * methods return nothing, so new results are never handed back by the refresh call itself.
 */
package ca.renbedor.app.repository

import ca.renbedor.app.model.FriendsSuggestionsData
import ca.renbedor.app.model.GolferLightWeight
import ca.renbedor.app.model.GolferSearchData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

interface GolferSearchRepository {
    fun search(query: String): Publisher<DataState<GolferSearchData, Throwable>>
    fun refreshSearch(query: String)

    fun friendsSuggestions(): Publisher<DataState<FriendsSuggestionsData, Throwable>>
    fun refreshFriendsSuggestions()
    /**
     * Looks up several golfers at once by email, as a one-shot Promise of lightweight records
     * rather than a stream.
     */
    fun findGolfersByEmails(emails: List<String>): Promise<List<GolferLightWeight>>
}
