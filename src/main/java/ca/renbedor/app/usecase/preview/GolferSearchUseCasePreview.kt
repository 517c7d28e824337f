/*
 * Implements GolferSearchUseCase with fixed golfer lists whose output is driven by two private
 * behavior subjects, one for member search and one for contacts. Each output publisher combines
 * its subject with the caller's query publisher and maps the latest state and query pair to a
 * result. Member-search state comes from the constructor; LOADING turns into DATA two seconds
 * later, and retryRenbeDorUsers repeats that cycle. Contacts start not connected:
 * connectToContacts moves them through LOADING to DATA or ERROR, and retryContacts jumps to DATA
 * at once. Names are matched by a case-insensitive substring test, and sections left with no
 * golfers are dropped.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.usecase.member.MemberViewData
import ca.renbedor.app.usecase.search.GolferFriendshipAction
import ca.renbedor.app.usecase.search.GolferListSectionViewData
import ca.renbedor.app.usecase.search.GolferSearchResult
import ca.renbedor.app.usecase.search.GolferSearchUseCase
import ca.renbedor.app.usecase.search.GolferViewData
import ca.renbedor.app.usecase.search.ThirdPartyGolferSearchError
import ca.renbedor.app.usecase.search.ThirdPartyGolferSearchResult
import ca.renbedor.app.vmd.preview.PreviewState
import ca.renbedor.app.vmd.preview.PreviewState2
import ca.renbedor.app.vmd.util.stateDataData
import ca.renbedor.app.vmd.util.stateDataError
import ca.renbedor.app.vmd.util.stateDataPending

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.delay
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

/**
 * The previewState argument seeds member search. thirdPartyError makes connectToContacts end in
 * ERROR instead of DATA. thirdPartyEmpty makes contacts data carry no sections for any query.
 */
open class GolferSearchUseCasePreview(
    previewState: PreviewState = PreviewState.LOADING,
    private val thirdPartyError: Boolean = false,
    private val thirdPartyEmpty: Boolean = false
) : GolferSearchUseCase {

    /**
     * A behavior subject keeps its latest state, so each new subscriber to renbeDorUsers gets the
     * current state at once.
     */
    private val previewStateRenbeDor = Publishers.behaviorSubject(previewState)
    /**
     * It is private, so only connectToContacts and retryContacts can move it; subscribers start
     * out seeing NotConnected.
     */
    private val previewStateContact = Publishers.behaviorSubject(PreviewState2.INITIAL_STATE)

    /**
     * Only LOADING schedules the switch. DATA and ERROR stay fixed until retryRenbeDorUsers is
     * called.
     */
    init {
        if (previewState == PreviewState.LOADING) {
            // The one-value stream is delayed and then wrapped in a Promise, so onSuccess runs
            // once, about two seconds after construction.
            Promise.from(just(Unit).delay(2.toDuration(DurationUnit.SECONDS)))
                .onSuccess {
                    previewStateRenbeDor.setValue(PreviewState.DATA)
                }
        }
    }

    /**
     * Emits again whenever either the state or the query publishes, so a state switch re-renders
     * the current query without any new input.
     */
    override fun renbeDorUsers(searchQuery: Publisher<String>, includeSuggestedGolfers: Boolean): Publisher<DataState<GolferSearchResult, Throwable>> =
        previewStateRenbeDor.safeCombine(searchQuery)
            .map { (state, query) ->
                val searchQuery = query

                // A whitespace-only query such as "  " also counts as blank and gets the
                // unfiltered sections.
                if (searchQuery.isBlank()) {
                    when (state) {
                        PreviewState.DATA -> {
                            stateDataData(
                                GolferSearchResult(
                                    searchQuery,
                                    noFilterRenbeDorData()
                                )
                            )
                        }
                        // With a blank query, loading has no data attached, unlike the non-blank
                        // branch below.
                        PreviewState.LOADING -> stateDataPending()
                        // The error carries a bare Throwable and no query.
                        PreviewState.ERROR -> stateDataError(Throwable())
                    }
                } else {
                    when (state) {
                        PreviewState.DATA -> stateDataData(
                            GolferSearchResult(
                                searchQuery,
                                golfersSearchResults(searchQuery)
                            )
                        )
                        // Pending here already carries the filtered results, so a search typed
                        // during loading shows matches alongside the loading state.
                        PreviewState.LOADING -> stateDataPending(
                            GolferSearchResult(
                                searchQuery,
                                golfersSearchResults(searchQuery)
                            )
                        )
                        PreviewState.ERROR -> stateDataError(Throwable())
                    }
                }
            }

    /**
     * Neither argument changes the outcome. The state always ends at DATA, even when the instance
     * was built with ERROR. Each call schedules its own two-second switch.
     */
    override fun retryRenbeDorUsers(includeSuggestedGolfers: Boolean, searchQuery: String) {
        previewStateRenbeDor.setValue(PreviewState.LOADING)
        Promise.from(just(Unit).delay(2.toDuration(DurationUnit.SECONDS)))
            .onSuccess {
                previewStateRenbeDor.setValue(PreviewState.DATA)
            }
    }

    /**
     * Blank queries get no special case here, so an empty query matches every name in the DATA
     * state.
     */
    override fun contacts(searchQuery: Publisher<String>): Publisher<ThirdPartyGolferSearchResult> =
        previewStateContact.safeCombine(searchQuery).map { (state, query) ->
            val searchQuery = query

            when (state) {
                PreviewState2.INITIAL_STATE -> ThirdPartyGolferSearchResult.NotConnected
                PreviewState2.LOADING -> ThirdPartyGolferSearchResult.Connecting
                // The query is echoed back in the result together with the sections that
                // thirdPartySearchResults filtered for it.
                PreviewState2.DATA -> ThirdPartyGolferSearchResult.Data(
                    GolferSearchResult(
                        searchQuery,
                        thirdPartySearchResults(searchQuery)
                    )
                )
                PreviewState2.ERROR -> ThirdPartyGolferSearchResult.Error(
                    ThirdPartyGolferSearchError.Generic(Throwable())
                )
                // DENIED becomes a permission error, while ERROR becomes a generic error that
                // wraps a bare Throwable.
                PreviewState2.DENIED -> ThirdPartyGolferSearchResult.Error(ThirdPartyGolferSearchError.DeniedPermission)
            }
        }

    /**
     * Sets DATA immediately, with no loading step and regardless of thirdPartyError.
     */
    override fun retryContacts(searchQuery: String) {
        previewStateContact.setValue(PreviewState2.DATA)
    }

    /**
     * Subscribers see Connecting first, then after two seconds ERROR or DATA depending on the
     * thirdPartyError flag.
     */
    override fun connectToContacts() {
        previewStateContact.setValue(PreviewState2.LOADING)
        Promise.from(just(Unit).delay(2.toDuration(DurationUnit.SECONDS)))
            .onSuccess {
                previewStateContact.setValue(if (thirdPartyError) PreviewState2.ERROR else PreviewState2.DATA)
            }
    }

    /**
     * Every call returns an already rejected promise.
     */
    override fun fetchMemberDetails(renbeDorCardId: String, cancellableManager: CancellableManager): Promise<MemberViewData> =
        Promise.reject(Throwable())

    /**
     * Returns two fixed sections with ids 1 to 10 and applies no query. The second request is
     * built without a photo.
     */
    private fun noFilterRenbeDorData() = listOf(
        GolferListSectionViewData(
            "Requests",
            listOf(
                buildUser("1", action = GolferFriendshipAction.PENDING_REQUEST),
                buildUser("2", action = GolferFriendshipAction.PENDING_REQUEST, hasPhoto = false),
            )
        ),
        GolferListSectionViewData(
            "Top suggestions",
            listOf(
                buildUser("3", action = GolferFriendshipAction.FOLLOW),
                buildUser("4", action = GolferFriendshipAction.FOLLOW_BACK),
                buildUser("5", action = GolferFriendshipAction.UN_FOLLOW),
                buildUser("6", action = GolferFriendshipAction.REQUEST),
                buildUser("7", action = GolferFriendshipAction.REQUEST),
                buildUser("8", action = GolferFriendshipAction.FOLLOW),
                buildUser("9", action = GolferFriendshipAction.FOLLOW),
                buildUser("10", action = GolferFriendshipAction.FOLLOW)
            )
        )
    )

    /**
     * Filters nine fixed names, then drops the section if none match. For example, "ri" keeps two
     * names (one contains "riley", one "price"), while "xyz" yields an empty list.
     */
    private fun golfersSearchResults(searchQuery: String) = listOf(
        GolferListSectionViewData(
            "Search results",
            listOf(
                buildUser("11", "Jordan Fields", action = GolferFriendshipAction.FOLLOW),
                buildUser("12", "Casey Brooks", action = GolferFriendshipAction.FOLLOW_BACK),
                buildUser("13", "Riley Hart", action = GolferFriendshipAction.UN_FOLLOW),
                buildUser("14", "Taylor Quinn", action = GolferFriendshipAction.REQUEST),
                buildUser("15", "Morgan Price", action = GolferFriendshipAction.REQUEST),
                buildUser("16", "Jamie Cole", action = GolferFriendshipAction.FOLLOW),
                buildUser("17", "Sam Porter", action = GolferFriendshipAction.FOLLOW),
                buildUser("18", "Drew Ellis", action = GolferFriendshipAction.FOLLOW),
                buildUser("19", "Avery Lane", action = GolferFriendshipAction.FOLLOW)
            ).filter { it.name.lowercase().contains(searchQuery.lowercase()) }
        )
    ).filter {
        it.golfers.isNotEmpty()
    }

    private fun thirdPartySearchResults(searchQuery: String): List<GolferListSectionViewData> {
        // Returns before any filtering, so no query can produce sections in this mode.
        if (thirdPartyEmpty) return emptyList()

        // Four golfers, all with a FOLLOW action. The same substring test as the search results
        // applies.
        val suggestedGolferList = listOf(
            buildUser("1", "Jordan Fields", action = GolferFriendshipAction.FOLLOW),
            buildUser("2", "Casey Brooks", action = GolferFriendshipAction.FOLLOW),
            buildUser("3", "Riley Hart", action = GolferFriendshipAction.FOLLOW),
            buildUser("4", "Taylor Quinn", action = GolferFriendshipAction.FOLLOW))
            .filter { it.name.lowercase().contains(searchQuery.lowercase())}

        // The same nine names as golfersSearchResults, each with an INVITE action.
        val searchResults = listOf(
            buildUser("11", "Jordan Fields", action = GolferFriendshipAction.INVITE),
            buildUser("12", "Casey Brooks", action = GolferFriendshipAction.INVITE),
            buildUser("13", "Riley Hart", action = GolferFriendshipAction.INVITE),
            buildUser("14", "Taylor Quinn", action = GolferFriendshipAction.INVITE),
            buildUser("15", "Morgan Price", action = GolferFriendshipAction.INVITE),
            buildUser("16", "Jamie Cole", action = GolferFriendshipAction.INVITE),
            buildUser("17", "Sam Porter", action = GolferFriendshipAction.INVITE),
            buildUser("18", "Drew Ellis", action = GolferFriendshipAction.INVITE),
            buildUser("19", "Avery Lane", action = GolferFriendshipAction.INVITE)
        ).filter { it.name.lowercase().contains(searchQuery.lowercase())  }


        // The header embeds the match count. For example, "ri" matches one suggested golfer, so
        // the header starts with "1", and two search results. A query that matches nothing returns
        // an empty list.
        return listOf(
            GolferListSectionViewData(
                "${suggestedGolferList.size} friends that are on Golf Canada",
                suggestedGolferList
            ),
            GolferListSectionViewData(
                "Search results",
                searchResults
            )
        ).filter { it.golfers.isNotEmpty() }
    }

    /**
     * The id fills both of the first two fields. Photo is null when hasPhoto is false, and every
     * other field is the same for all golfers.
     */
    private fun buildUser(
        id: String,
        name: String = "Mike Weir",
        action: GolferFriendshipAction,
        hasPhoto: Boolean = true
    ) = GolferViewData(
        id,
        id,
        false,
        "MW",
        if (hasPhoto) "https://wallpapers.com/images/file/cool-profile-picture-minion-13pu7815v42uvrsg.jpg" else null,
        name,
        null,
        "",
        "",
        "Toronto, ON",
        emptyList(),
        emptyList(),
        action,
        true
    )
}
