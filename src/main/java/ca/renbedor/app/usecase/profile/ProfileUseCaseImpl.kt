/*
 * Builds the profile screen's reactive streams, either for the logged-in user or for another
 * member given by card id. Member-based streams start from memberCardId, which reads the logged
 * user's card id from the token repository or wraps the given one. memberDataState then switches
 * that id into the member repository's data state. Access level and the follow or edit action
 * combine the member with the friend repository's lists. refreshProfile and retryMedias take one
 * card id value and ask the repository to reload.
 */
package ca.renbedor.app.usecase.profile

import ca.renbedor.app.extensions.mapDataStateData
import ca.renbedor.app.model.Member
import ca.renbedor.app.model.MemberProfileVisibility
import ca.renbedor.app.model.User
import ca.renbedor.app.model.toAnalyticsName
import ca.renbedor.app.repository.FriendRepository
import ca.renbedor.app.repository.MemberRepository
import ca.renbedor.app.repository.SocialBasicInfo
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.course.favorites.UserNotFound
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import ca.renbedor.app.vmd.util.stateDataError
import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

class ProfileUseCaseImpl(
    private val memberRepository: MemberRepository,
    private val tokenRepository: TokenRepository,
    private val friendRepository: FriendRepository,
    override val userType: UserType,
) : ProfileUseCase {

    @Suppress("IncorrectElvisToOrOperatorFixInspection")
    override fun profile(): Publisher<DataState<ProfileViewData, Throwable>> {
        // The mapping runs for every member value the stream delivers, so analytics user
        // properties are set again on each update, not just once.
        return memberDataState().mapData { member ->
            updateAnalyticsUserProperties(member)
            member.toProfileViewData()
        }
    }

    private fun updateAnalyticsUserProperties(member: Member) {
        // Follower and following counts fall back to 0 when friendsCount is null. Name and postal
        // code are added only when present, so the map never holds a null value.
        val attributes = mutableMapOf<String, Any>(
            "profileVisibility" to member.profileVisibility.toAnalyticsName(),
            "userType" to if (member.isMember) "member" else "notMember",
            "followersCount" to (member.friendsCount?.followers ?: 0),
            "followingCount" to (member.friendsCount?.following ?: 0)
        )

        member.firstName?.let {
            attributes["firstName"] = it
        }
        member.lastName?.let {
            attributes["lastName"] = it
        }
        member.postalCode?.let {
            attributes["postalCode"] = it
        }

        AnalyticsConfiguration.analyticsManager.setUserProperties(
            attributes
        )
    }

    override fun refreshProfile() {
        // Both member and medias are reloaded for the resolved card id. When no card id is
        // available, such as with no logged user, nothing is requested.
        Promise.from(memberCardId()).onSuccess { cardId ->
            cardId.value?.let { id ->
                memberRepository.refreshMember(renbeDorCardId = id)
                memberRepository.refreshMedias(renbeDorCardId = id)
            }
        }
    }

    override fun profileAccess(): Publisher<AccessLevel> {
        // The current user always gets full access. For another member, a missing member value
        // yields LIMITED. PUBLIC yields full access, and FRIENDS_ONLY depends on the friends list.
        // distinctUntilChanged drops repeated levels, and shared lets subscribers reuse one
        // upstream subscription.
        return when (userType) {
            UserType.Current -> just(AccessLevel.FULL_ACCESS)
            is UserType.Other -> memberDataState().switchMap {
                when (val member = it.value()) {
                    null -> just(AccessLevel.LIMITED)
                    else -> when (member.profileVisibility) {
                        MemberProfileVisibility.PUBLIC -> just(AccessLevel.FULL_ACCESS)
                        // Example: for a FRIENDS_ONLY member with card id A, access is FULL_ACCESS
                        // only if A appears in my following list. It stays LIMITED while the
                        // friends list has no value.
                        MemberProfileVisibility.FRIENDS_ONLY -> friendRepository.myFriends().map {
                            val cardId = member.renbeDorCardId
                            when (val friendsContainer = it.value()) {
                                null -> AccessLevel.LIMITED
                                else -> if (friendsContainer.data.following.any { friend -> friend.memberCardId == cardId })
                                    AccessLevel.FULL_ACCESS
                                else
                                    AccessLevel.LIMITED
                            }
                        }
                    }
                }
            }
        }.distinctUntilChanged().shared()
    }

    override fun profileAction(): Publisher<ProfileActionViewData> {
        return when (userType) {
            // The current user always sees EDIT with no card id and no loading state. Another
            // member with no data yet falls back to FOLLOW with a null card id.
            UserType.Current -> just(ProfileActionViewData(null, ProfileActionType.EDIT, false))
            is UserType.Other -> memberDataState().switchMap {
                when (val member = it.value()) {
                    null -> just(ProfileActionViewData(null, ProfileActionType.FOLLOW, false))
                    else -> otherUserActionType(member.renbeDorCardId, member.profileVisibility)
                }
            }
        }.distinctUntilChanged().shared()
    }

    override fun membershipInformation(): Publisher<Optional<MembershipInformationViewData>> {
        @Suppress("IncorrectElvisToOrOperatorFixInspection")
        return memberDataState().map {
            // The stream still emits when the member is missing, carrying an empty Optional
            // instead of staying silent.
            Optional(it.value()?.toMembershipInformationViewData())
        }.distinctUntilChanged()
    }

    /**
     * Without a card id, the result is an error state instead of a repository query. Only media
     * tied to a score or a post are kept. Because sortedByDescending is stable, the final order is
     * by id descending, and items with equal ids stay ordered by createdAt descending.
     */
    override fun medias(): Publisher<DataState<List<ProfileMediaViewData>, Throwable>> =
        memberCardId().switchMap {
            it.value
                ?.let { renbeDorCardId ->
                    memberRepository.medias(renbeDorCardId).mapDataStateData { medias ->
                        medias
                            .filter { media -> media.scoreId != null || media.postId != null }
                            .sortedByDescending { media -> media.createdAt }
                            .sortedByDescending { media -> media.id }
                            .mapNotNull { media ->
                                val socialBasicInfo =
                                    if (media.postId != null)
                                        // Media with a postId become post info. The score branch
                                        // is reached only when postId is null, so the earlier
                                        // filter guarantees scoreId is set there.
                                        SocialBasicInfo.PostInfo(
                                            media.homeFeedPostId ?: "",
                                            media.postId,
                                            renbeDorCardId
                                        )
                                    else
                                        SocialBasicInfo.ScoreInfo(
                                            media.scoreId ?: "",
                                            renbeDorCardId
                                        )

                                // Images use their own url. Other media count as video and need a
                                // thumbnail; without one, mapNotNull drops them. Example: a video
                                // with no thumbnail is dropped.
                                when {
                                    media.mimeType.startsWith("image/") -> ProfileMediaViewData(
                                        uniqueId = media.id.toString(),
                                        socialBasicInfo = socialBasicInfo,
                                        imageUrl = media.url,
                                        isVideo = false
                                    )
                                    media.thumbnailUrl != null -> ProfileMediaViewData(
                                        uniqueId = media.id.toString(),
                                        socialBasicInfo = socialBasicInfo,
                                        imageUrl = media.thumbnailUrl,
                                        isVideo = true
                                    )
                                    else -> null
                                }
                            }
                    }
                }
                ?: just(Throwable("User not found").stateDataError())
        }

    /**
     * Unlike refreshProfile, this reloads only the medias, and only when a card id resolves.
     */
    override fun retryMedias() {
        Promise.from(memberCardId()).onSuccess { cardId ->
            cardId.value?.let { id ->
                memberRepository.refreshMedias(renbeDorCardId = id)
            }
        }
    }

    /**
     * A missing card id becomes a UserNotFound error state, so downstream streams still emit.
     */
    private fun memberDataState(): Publisher<DataState<Member, Throwable>> = memberCardId().switchMap {
        it.value
            ?.let(memberRepository::member)
            ?: just(DataState.error(UserNotFound()))
    }

    private fun memberCardId(): Publisher<Optional<String?>> {
        // Copying the property into a local value lets the Other branch smart-cast and read its
        // card id.
        return when (val userType = userType) {
            is UserType.Current -> loggedUserCardId()
            is UserType.Other -> just(Optional(userType.renbeDorCardId))
        }
    }

    /**
     * Any logged-user state other than User.Value maps to a null card id. Downstream switchMaps
     * restart on each emission, so repeated values are filtered out here.
     */
    private fun loggedUserCardId(): Publisher<Optional<String?>> = tokenRepository.loggedUser.map {
        @Suppress("IncorrectElvisToOrOperatorFixInspection")
        Optional<String?>(
            if (it is User.Value) it.renbeDorCardId else null
        )
    }.distinctUntilChanged()

    /**
     * Decides the button shown for another member from my friend lists. When the friends list has
     * no value yet, FOLLOW is shown.
     */
    private fun otherUserActionType(
        cardId: String,
        profileVisibility: MemberProfileVisibility
    ): Publisher<ProfileActionViewData> {
        return friendRepository.myFriends().map {
            when (val friendsContainer = it.value()) {
                null -> ProfileActionViewData(cardId, ProfileActionType.FOLLOW, false)
                else -> {
                    val requestsIncoming =
                        friendsContainer.data.requestsIncoming.any { requests ->
                            requests.memberCardId == cardId
                        }
                    val following =
                        friendsContainer.data.following.any { friend -> friend.memberCardId == cardId }
                    val followers =
                        friendsContainer.data.followers.any { follower -> follower.memberCardId == cardId }
                    val requestsOutbound = friendsContainer.data.requestsOutbound.any { request ->
                        request.memberCardId == cardId
                    }
                    // Precedence: an incoming request from the member wins, then following them,
                    // and only then profile visibility.
                    val type = if (requestsIncoming) {
                        ProfileActionType.PENDING_REQUEST
                    } else if (following) {
                        ProfileActionType.UN_FOLLOW
                    } else {
                        when (profileVisibility) {
                            MemberProfileVisibility.PUBLIC -> if (followers) {
                                ProfileActionType.FOLLOW_BACK
                            } else {
                                ProfileActionType.FOLLOW
                            }
                            MemberProfileVisibility.FRIENDS_ONLY -> if (requestsOutbound) {
                                ProfileActionType.CANCEL_REQUEST
                            } else {
                                ProfileActionType.REQUEST
                            }
                        }
                    }
                    // The loading flag is true while this card id is listed in loadingFriendsIds,
                    // for instance during a pending friend operation.
                    ProfileActionViewData(
                        cardId,
                        type,
                        friendsContainer.loadingFriendsIds.contains(cardId)
                    )
                }
            }
        }.distinctUntilChanged()
    }
}
