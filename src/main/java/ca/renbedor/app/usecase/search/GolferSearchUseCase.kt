/*
 * Declares golfer search over app users and contacts: each search takes a stream of query strings
 * and returns a stream of results, while each retry call takes one query string instead of a
 * stream.
 */
package ca.renbedor.app.usecase.search

import ca.renbedor.app.usecase.member.MemberViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

interface GolferSearchUseCase {
    /**
     * User results come wrapped in DataState, so pending and error states arrive in the same
     * stream.
     */
    fun renbeDorUsers(
        searchQuery: Publisher<String>,
        includeSuggestedGolfers: Boolean,
    ): Publisher<DataState<GolferSearchResult, Throwable>>
    fun retryRenbeDorUsers(includeSuggestedGolfers: Boolean, searchQuery: String)

    fun contacts(searchQuery: Publisher<String>): Publisher<ThirdPartyGolferSearchResult>
    fun connectToContacts()
    fun retryContacts(searchQuery: String)

    /**
     * The full profile of the golfer with the given Golf Canada card id.
     */
    fun fetchMemberDetails(renbeDorCardId: String, cancellableManager: CancellableManager): Promise<MemberViewData>
}
