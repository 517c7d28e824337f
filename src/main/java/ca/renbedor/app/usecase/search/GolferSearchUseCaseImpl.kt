/*
 * Turns typed search text into sectioned golfer lists from two sources: the server search or
 * friend-suggestion endpoints, and the device's local contacts matched to members by email. Both
 * pipelines combine their source with the shared friends stream, so each golfer row carries a
 * friendship action and a loading flag, and both drop sections that end up empty. Contact email
 * lookups are remembered in an in-memory map, so a given set of contact emails is queried at most
 * once per successful request. Retry, connect and member-detail calls hand off to the repositories
 * and the contact service.
 */
package ca.renbedor.app.usecase.search

import ca.renbedor.app.common.debounce
import ca.renbedor.app.extensions.combineAndMerge
import ca.renbedor.app.extensions.data
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.GolferLightWeight
import ca.renbedor.app.repository.DismissedSuggestedGolfersRepository
import ca.renbedor.app.repository.FriendRepository
import ca.renbedor.app.repository.GolferSearchRepository
import ca.renbedor.app.repository.MemberRepository
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.service.ThirdPartyContactService
import ca.renbedor.app.service.ThirdPartyContactType
import ca.renbedor.app.service.ThirdPartyError
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.member.MemberViewData
import ca.renbedor.app.usecase.member.toViewData
import ca.renbedor.app.vmd.util.stateDataData
import ca.renbedor.app.vmd.util.stateDataPending

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

class GolferSearchUseCaseImpl(
    private val i18N: I18N,
    private val tokenRepository: TokenRepository,
    private val thirdPartyContactService: ThirdPartyContactService,
    private val golferSearchRepository: GolferSearchRepository,
    private val dismissedSuggestedGolfersRepository: DismissedSuggestedGolfersRepository,
    private val memberRepository: MemberRepository,
    friendRepository: FriendRepository
) : GolferSearchUseCase {

    companion object {
        /**
         * Queries shorter than this are not sent to the server search. With suggestions enabled
         * they show the suggestion lists instead; otherwise they give an empty result.
         */
        const val SEARCH_MINIMUM_CHARACTER = 3
    }

    /**
     * Obtained once at construction and reused by both pipelines, so every subscription reads the
     * same friends source.
     */
    private val friendsData = friendRepository.myFriends()
    /**
     * Keyed by the distinct email list in contact order. A contact set whose emails differ in any
     * element or in order misses the cache. Entries are only added, never removed, and failed
     * lookups are not stored.
     */
    private val emailsToGolfers: MutableMap<List<String>, List<GolferLightWeight>> = mutableMapOf()

    /**
     * The 300 ms debounce gets a length predicate. Each query is combined with the dismissed
     * suggestions and the logged-in card id, and switchMap moves to the inner stream of the latest
     * combination.
     */
    override fun renbeDorUsers(
        searchQuery: Publisher<String>,
        includeSuggestedGolfers: Boolean
    ): Publisher<DataState<GolferSearchResult, Throwable>> = searchQuery
        .debounce(300.toDuration(DurationUnit.MILLISECONDS), { it.length >= SEARCH_MINIMUM_CHARACTER })
        .safeCombine(dismissedSuggestedGolfersRepository.dismissedGolfers(), tokenRepository.loggedUserCardId)
        .switchMap { (query, dismissedSuggestedGolfers, loggedInMemberCardIdOptional) ->
            when {
                // For example, "tee" (3 characters) goes to the server search, while "te" falls to
                // the branches below.
                query.length >= SEARCH_MINIMUM_CHARACTER -> {
                    // The search state and the friends state are merged, and mapData builds the
                    // section from their data.
                    combineAndMerge(golferSearchRepository.search(query), friendsData).mapData { (searchData, myFriendData) ->
                        GolferSearchResult(
                            searchQuery = query,
                            results = listOf(
                                GolferListSectionViewData(
                                    name = i18N.get(KWordTranslation.GOLFER_SEARCH_SECTION_RESULTS).uppercase(),
                                    golfers = searchData.results.map {
                                        // The action depends on card id, current friends and
                                        // profile visibility. The loading flag is set for golfers
                                        // listed in loadingFriendsIds. A missing logged-in id
                                        // becomes an empty string.
                                        val golferFriendshipAction = GolferFriendshipAction.build(it.memberCardId, myFriendData.data, it.profileVisibility)
                                        it.toViewData(golferFriendshipAction, loggedInMemberCardIdOptional.value ?: "", myFriendData.loadingFriendsIds.contains(it.memberCardId))
                                    }
                                )
                            ).filter {
                                // When the server returns no golfers, the single section is
                                // removed, so results becomes an empty list.
                                it.golfers.isNotEmpty()
                            }
                        )
                    }
                }
                // Reached only for queries under the minimum length, such as "" or "ab", and only
                // when suggestions were requested.
                includeSuggestedGolfers -> {
                    combineAndMerge(golferSearchRepository.friendsSuggestions(), friendsData).mapData { (friendsSuggestionData, myFriendData) ->

                        val sections = mutableListOf<GolferListSectionViewData>()

                        // The requests section is added only when there are incoming requests.
                        // Unlike the other sections, its rows get an extra "request-" argument.
                        if (friendsSuggestionData.requestsIncoming.isNotEmpty()) {
                            sections.add(
                                GolferListSectionViewData(
                                    name = i18N.get(KWordTranslation.GOLFER_SEARCH_SECTION_REQUESTS).uppercase(),
                                    golfers = friendsSuggestionData.requestsIncoming.map {
                                        val golferFriendshipAction = GolferFriendshipAction.build(it.memberCardId, myFriendData.data, it.profileVisibility)
                                        it.toViewData(golferFriendshipAction, loggedInMemberCardIdOptional.value ?: "", myFriendData.loadingFriendsIds.contains(it.memberCardId), "request-")
                                    }
                                )
                            )
                        }

                        // Dismissed golfers are matched by card id. A golfer whose card id appears
                        // among the dismissed ones is left out of top suggestions even if the
                        // server returns them.
                        val dismissedSuggestedGolfersCardId = dismissedSuggestedGolfers.map { it.memberCardId }
                        sections.add(
                            GolferListSectionViewData(
                                name = i18N.get(KWordTranslation.GOLFER_SEARCH_SECTION_TOP_SUGGESTIONS).uppercase(),
                                golfers = friendsSuggestionData.topSuggestions
                                    .filterNot { golfer -> dismissedSuggestedGolfersCardId.any { it == golfer.memberCardId } }
                                    .filter {
                                        // For example, a golfer with firstName "" and lastName
                                        // null is removed, while one with only a last name stays.
                                        !(it.firstName.isNullOrBlank() && it.lastName.isNullOrBlank()) // users missing both first and last name are removed
                                    }
                                    .map {
                                        val golferFriendshipAction = GolferFriendshipAction.build(it.memberCardId, myFriendData.data, it.profileVisibility)
                                        it.toViewData(golferFriendshipAction, loggedInMemberCardIdOptional.value ?: "", myFriendData.loadingFriendsIds.contains(it.memberCardId))
                                    }
                            )
                        )
                        // searchQuery keeps the short query, such as "ab". The top suggestions
                        // section is always added above and is only removed here if it is empty.
                        GolferSearchResult(
                            searchQuery = query,
                            results = sections.filter {
                                it.golfers.isNotEmpty()
                            }
                        )
                    }
                }
                else -> just(stateDataData(GolferSearchResult(searchQuery = "", results = emptyList())))
            }
        }.withPreviousValue().map { (previous, next) ->

            if (next.isPending(false)) {
                // Carries the previous emission's data into the pending state, so the list keeps
                // the old results while new ones load. On the first emission previous is null, and
                // the pending state has no value.
                stateDataPending<GolferSearchResult>(
                    value = previous.takeIf { it != null }?.data()
                )
            } else {
                // Data and error states pass through unchanged.
                next
            }
        }.distinctUntilChanged().shared()

    /**
     * Only the local contact source is used.
     */
    override fun contacts(searchQuery: Publisher<String>): Publisher<ThirdPartyGolferSearchResult> {
        return fetch3rdPartyContacts(ThirdPartyContactType.LOCAL_CONTACT, searchQuery)
    }

    private fun fetch3rdPartyContacts(
        type: ThirdPartyContactType,
        searchQuery: Publisher<String>
    ): Publisher<ThirdPartyGolferSearchResult> {
        // Contacts are joined with friends and the logged-in id, and repeated combinations are
        // skipped. The query is combined only after the switchMap, so typing re-runs the final
        // filter without starting a new email lookup.
        return thirdPartyContactService.data(type)
            .combineWithFriends(friendsData)
            .safeCombine(tokenRepository.loggedUserCardId)
            .distinctUntilChanged()
            .switchMap { (result, loggedInMemberCardIdOptional) ->
                when (result) {
                    // Connection states are forwarded as they are.
                    ThirdPartyResultAndFriends.NotConnected -> just(ThirdPartyGolferSearchResult.NotConnected)
                    ThirdPartyResultAndFriends.Connecting -> just(ThirdPartyGolferSearchResult.Connecting)
                    is ThirdPartyResultAndFriends.Data -> {
                        // mapping sections
                        val emails = result.users.flatMap { it.emails }.distinct()
                        // When the contacts have no emails, there is no server lookup. The result
                        // holds only the invite section, listing every contact.
                        if (emails.isEmpty()) just(build3rdPartySections(emptyList(), result, loggedInMemberCardIdOptional.value ?: ""))
                        else {
                            // The exact distinct email list from this emission is the cache key.
                            val cachedGolfers = emailsToGolfers[emails]
                            when {

                                // A cache hit emits the sections at once, with no Connecting
                                // state.
                                cachedGolfers != null -> just(build3rdPartySections(cachedGolfers, result, loggedInMemberCardIdOptional.value ?: ""))
                                else -> {
                                    // On success, the list is cached and wrapped. On failure, the
                                    // promise resolves with an empty Optional, which the map below
                                    // turns into a Generic error holding a new Throwable rather
                                    // than the original failure.
                                    golferSearchRepository.findGolfersByEmails(emails).onSuccessReturn<Optional<List<GolferLightWeight>?>> {
                                        emailsToGolfers[emails] = it
                                        Promise.resolve(Optional(it))
                                    }.onErrorReturn {
                                        Promise.resolve(Optional(null))
                                    }
                                        .map { optionalResult ->
                                            optionalResult.value?.let { build3rdPartySections(it, result, loggedInMemberCardIdOptional.value ?: "") }
                                                ?: ThirdPartyGolferSearchResult.Error(ThirdPartyGolferSearchError.Generic(Throwable()))
                                        }.startWith(ThirdPartyGolferSearchResult.Connecting)
                                }
                            }
                        }
                    }
                    is ThirdPartyResultAndFriends.Error -> {
                        // A denied permission maps to its own error. Any other failure keeps its
                        // throwable.
                        when (val error = result.error) {
                            is ThirdPartyError.Generic -> just(ThirdPartyGolferSearchResult.Error(ThirdPartyGolferSearchError.Generic(error.throwable)))
                            is ThirdPartyError.DeniedPermission -> just(ThirdPartyGolferSearchResult.Error(ThirdPartyGolferSearchError.DeniedPermission))
                        }
                    }
                }
            }.safeCombine(searchQuery).map { (result, query) ->
                when (result) {
                    is ThirdPartyGolferSearchResult.Data -> {
                        // Sections are rebuilt on every new query or contact result.
                        val golfersSections: MutableList<GolferListSectionViewData> = mutableListOf()
                        // filter the golfers of each section by the query
                        result.result.results.forEach { resultSection ->
                            val filteredSectionResults = resultSection.golfers.filter { it.match(query) }
                            // Each section keeps only golfers matching the query. It is sorted by
                            // name and its name is uppercased here, since build3rdPartySections
                            // leaves names in their translated case.
                            golfersSections += GolferListSectionViewData(
                                name = resultSection.name.uppercase(),
                                golfers = filteredSectionResults.sortedBy { it.name } // alphabetical order
                            )
                        }

                        // Sections left empty by the filter are dropped, so a query matching
                        // nobody yields an empty results list.
                        ThirdPartyGolferSearchResult.Data(
                            GolferSearchResult(
                                searchQuery = query,
                                results = golfersSections.filter { it.golfers.isNotEmpty() }
                            )
                        )
                    }
                    is ThirdPartyGolferSearchResult.Error,
                    ThirdPartyGolferSearchResult.Connecting,
                    ThirdPartyGolferSearchResult.NotConnected -> result
                }
            }
    }

    /**
     * Puts matched members first, in a section added only when at least one was found. Then it
     * adds an invite section of contacts that have no email matching a found member. searchQuery
     * stays empty and is filled in by the query filter in fetch3rdPartyContacts.
     */
    private fun build3rdPartySections(
        golfers: List<GolferLightWeight>,
        thirdPartyResultAndFriends: ThirdPartyResultAndFriends.Data,
        currentMemberCardId: String
    ): ThirdPartyGolferSearchResult {

        val sections = mutableListOf<GolferListSectionViewData>()
        if (golfers.isNotEmpty()) sections.add(
            GolferListSectionViewData(
                name = i18N.get(KWordTranslation.GOLFER_SEARCH_SECTION_FRIENDS_MATCH),
                golfers = golfers.map {
                    it.toViewData(
                        action = GolferFriendshipAction.build(it.memberCardId, thirdPartyResultAndFriends.friends.data, it.profileVisibility),
                        currentMemberCardId = currentMemberCardId,
                        isLoading = thirdPartyResultAndFriends.friends.loadingFriendsIds.contains(it.memberCardId)

                    )
                }
            )
        )

        // A contact with two emails, one of which belongs to a found member, is left out of the
        // invite section.
        val resultEmails = golfers.map { it.email }
        // Unlike the members section, the invite section is always added here, even when empty.
        // Empty sections are removed later by the query filter.
        sections.add(
            GolferListSectionViewData(
                name = i18N.get(KWordTranslation.GOLFER_SEARCH_SECTION_INVITE_FRIENDS),
                golfers = thirdPartyResultAndFriends.users.filter { user ->
                    user.emails.none { resultEmails.contains(it) }
                }.map {
                    it.toViewData(false)
                }
            )
        )

        return ThirdPartyGolferSearchResult.Data(
            GolferSearchResult(
                searchQuery = "",
                results = sections
            )
        )
    }

    /**
     * Suggestions are refreshed only when they are included and the query is blank. Every other
     * case, including a short non-blank query, refreshes the search for the given text.
     */
    override fun retryRenbeDorUsers(includeSuggestedGolfers: Boolean, searchQuery: String) {
        if (includeSuggestedGolfers && searchQuery.isBlank()) {
            golferSearchRepository.refreshFriendsSuggestions()
        } else {
            golferSearchRepository.refreshSearch(searchQuery)
        }
    }

    /**
     * The query argument is not used; only the local contact source is refreshed.
     */
    override fun retryContacts(searchQuery: String) {
        thirdPartyContactService.refresh(ThirdPartyContactType.LOCAL_CONTACT)
    }

    override fun fetchMemberDetails(renbeDorCardId: String, cancellableManager: CancellableManager): Promise<MemberViewData> {
        // The promise is built from the member stream with pending states filtered out and is tied
        // to the given cancellable manager.
        return Promise.from(
            memberRepository.member(renbeDorCardId)
                .filter { !it.isPending() },
            cancellableManager
        )
            .onSuccessReturn {
                // A non-pending state with no value, such as an error state, rejects with a bare
                // Throwable.
                it.value?.let { value ->
                    Promise.resolve(value.toViewData())
                } ?: Promise.reject(Throwable())
            }
    }

    override fun connectToContacts() {
        // Connects only the local contact type, the same source that contacts and retryContacts
        // use.
        thirdPartyContactService.connect(ThirdPartyContactType.LOCAL_CONTACT)
    }
}
