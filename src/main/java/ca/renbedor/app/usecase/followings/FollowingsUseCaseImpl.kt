/*
 * Turns repository friend data into titled golfer sections for either the current user or another
 * golfer, filtered by a live search query. Each public list call combines three inputs: the query,
 * the current user's friends and the logged user's card id. It then builds sections in
 * buildSections, choosing each golfer's action and the section title from userType and FollowType.
 * For another golfer a second friends stream is switched in, while the current user's data still
 * decides the actions offered. retryFollowings asks the repository to refresh the friends of the
 * same user type.
 */
package ca.renbedor.app.usecase.followings

import ca.renbedor.app.extensions.prioritiseData
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.User
import ca.renbedor.app.repository.FriendRepository
import ca.renbedor.app.repository.FriendsContainer
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import ca.renbedor.app.usecase.search.GolferFriendshipAction
import ca.renbedor.app.usecase.search.GolferListSectionViewData
import ca.renbedor.app.usecase.search.toViewData
import ca.renbedor.app.vmd.util.stateDataData
import ca.renbedor.app.vmd.util.stateDataError
import ca.renbedor.app.vmd.util.stateDataPending
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

/**
 * userType is fixed per instance, so every stream and title from one instance describes the same
 * golfer.
 */
class FollowingsUseCaseImpl(
    private val i18N: I18N,
    private val friendRepository: FriendRepository,
    private val tokenRepository: TokenRepository,
    private val userType: UserType
) : FollowingsUseCase {
    override fun followings(
        searchQuery: Publisher<String>
    ): Publisher<DataState<List<GolferListSectionViewData>, Throwable>> {
        return buildFollowingFollowers(
            searchQuery,
            FollowType.FOLLOWING,
            false
        )
    }

    override fun followers(
        searchQuery: Publisher<String>
    ): Publisher<DataState<List<GolferListSectionViewData>, Throwable>> {
        // Incoming requests are included only when viewing the current user's own followers;
        // another golfer's requests are never shown.
        return buildFollowingFollowers(
            searchQuery,
            FollowType.FOLLOWERS,
            userType == UserType.Current
        )
    }

    /**
     * Refreshes the friends of the golfer this instance is about: the logged user's own, or the
     * other golfer's by card id.
     */
    override fun retryFollowings() {
        when (userType) {
            UserType.Current -> friendRepository.refreshMyFriends()
            is UserType.Other -> friendRepository.refreshFriends(userType.renbeDorCardId)
        }
    }

    /**
     * Pending and error states from either friends stream are passed through as such, so the UI
     * sees loading or failure before any section exists.
     */
    private fun buildFollowingFollowers(
        searchQuery: Publisher<String>,
        type: FollowType,
        includeRequests: Boolean
    ): Publisher<DataState<List<GolferListSectionViewData>, Throwable>> {
        // A new query, friends state or card id re-emits, and switchMap drops the previous inner
        // stream, so an older other-golfer subscription does not outlive a newer query; shared()
        // lets several subscribers reuse one upstream.
        return searchQuery.safeCombine(
            friendRepository.myFriends(true),
            currentMemberRenbeDorCardId()
        ).switchMap { (query, friendsState, optional) ->
            when (val state = friendsState.prioritiseData()) {
                is DataState.Pending -> just(stateDataPending())
                is DataState.Error -> just(stateDataError(state.error))
                is DataState.Data -> when (userType) {
                    // The current user needs no second stream, so the sections are built once and
                    // wrapped with just; a missing logged user becomes an empty card id.
                    UserType.Current -> just(
                        stateDataData(
                            buildSections(
                                query,
                                state.value as FriendsContainer,
                                null,
                                type,
                                includeRequests,
                                (optional.value as String?).orEmpty()
                            )
                        )
                    )

                    // Another golfer's lists are shown with the actions available to the current user
                    is UserType.Other -> friendRepository.friends(userType.renbeDorCardId)
                        .map { otherUserFriendsData ->
                            when (val prioritised = otherUserFriendsData.prioritiseData()) {
                                is DataState.Pending -> stateDataPending()
                                is DataState.Error -> stateDataError(prioritised.error)

                                is DataState.Data -> stateDataData(
                                    buildSections(
                                        query,
                                        state.value as FriendsContainer,
                                        prioritised.value as FriendsContainer,
                                        type,
                                        includeRequests,
                                        (optional.value as String?).orEmpty()
                                    )
                                )
                            }
                        }
                }
            }
        }.shared()
    }

    /**
     * Returns at most two sections, requests first when included, then the followers or followings
     * section. A section whose filtered list is empty is dropped, so the result can be empty.
     * Example: the current user's followers with query "an" and no matching requests yields only
     * the followers section.
     */
    private fun buildSections(
        queryText: String,
        currentUserFriendsData: FriendsContainer,
        otherUserFriendsData: FriendsContainer?,
        type: FollowType,
        includeRequests: Boolean,
        currentMemberRenbeDorCardId: String
    ): List<GolferListSectionViewData> {
        // Lists and loading ids come from the other golfer when one is given, but actions below
        // are still computed from the current user's data.
        val container = otherUserFriendsData ?: currentUserFriendsData

        val result = mutableListOf<GolferListSectionViewData>()

        // Requests use the same case-insensitive name match as the main list, and each one always
        // carries the PENDING_REQUEST action.
        if (includeRequests) {
            val sectionViewData = GolferListSectionViewData(
                i18N.get(KWordTranslation.GOLFER_SEARCH_SECTION_REQUESTS),
                container.data.requestsIncoming.filter { golfer ->
                    golfer.fullName.contains(
                        queryText,
                        true
                    )
                }.map { golfer ->
                    golfer.toViewData(
                        GolferFriendshipAction.PENDING_REQUEST,
                        currentMemberRenbeDorCardId,
                        container.loadingFriendsIds.contains(golfer.memberCardId)
                    )
                }
            )

            if (sectionViewData.golfers.isNotEmpty()) {
                result.add(sectionViewData)
            }
        }

        val sectionViewData = GolferListSectionViewData(
            sectionName(type),
            when (type) {
                FollowType.FOLLOWING -> container.data.following
                FollowType.FOLLOWERS -> container.data.followers
            }.filter { golfer ->
                golfer.fullName.contains(
                    queryText,
                    true
                )
            }.map { golfer ->
                golfer.toViewData(
                    when (golfer.memberCardId == currentMemberRenbeDorCardId) {
                        // The logged user appearing in any list is shown with no action.
                        true -> GolferFriendshipAction.NO_ACTION
                        // For another golfer's list, the action depends on the current user's own
                        // friend data and on the listed golfer's profile visibility, not on the
                        // other golfer's relationships.
                        false -> when (userType) {
                            UserType.Current -> when (type) {
                                FollowType.FOLLOWING -> GolferFriendshipAction.UN_FOLLOW
                                FollowType.FOLLOWERS -> GolferFriendshipAction.REMOVE
                            }

                            is UserType.Other -> GolferFriendshipAction.build(
                                golfer.memberCardId,
                                currentUserFriendsData.data,
                                golfer.profileVisibility
                            )
                        }
                    },
                    currentMemberRenbeDorCardId,
                    container.loadingFriendsIds.contains(golfer.memberCardId)
                )
            }
        )

        if (sectionViewData.golfers.isNotEmpty()) {
            result.add(sectionViewData)
        }

        return result
    }

    /**
     * Title wording differs between the current user's lists and another golfer's, giving four
     * keys in total.
     */
    private fun sectionName(type: FollowType): String {
        return i18N.get(
            when (type) {
                FollowType.FOLLOWING -> when (userType) {
                    UserType.Current -> KWordTranslation.FOLLOWINGS_SECTION_TITLE
                    is UserType.Other -> KWordTranslation.OTHER_FOLLOWINGS_SECTION_TITLE
                }
                FollowType.FOLLOWERS -> when (userType) {
                    UserType.Current -> KWordTranslation.FOLLOWERS_SECTION_TITLE
                    is UserType.Other -> KWordTranslation.OTHER_FOLLOWERS_SECTION_TITLE
                }
            }
        )
    }

    /**
     * Maps the logged user to an optional card id; distinctUntilChanged stops repeated equal
     * values from rebuilding every section downstream.
     */
    private fun currentMemberRenbeDorCardId(): Publisher<Optional<String>> {
        return tokenRepository.loggedUser
            .map { user ->
                when (user) {
                    is User.Value -> Optional(user.renbeDorCardId)
                    User.NotSet -> Optional(null)
                }
            }
            .distinctUntilChanged()
    }

    /**
     * Selects which list of the container is shown and which title key is used.
     */
    private enum class FollowType {
        FOLLOWING,
        FOLLOWERS
    }
}
