/*
 * Builds the ordered list of home feed tiles and the view data for each feed item. While the app
 * is in the foreground, `tiles` combines the logged user, feed pages, course, promo and
 * competition tiles, the game in progress, friend suggestions, dismissed golfers and a settings
 * flag. `buildTiles` then lays the list out in a fixed order: game in progress, competitions,
 * nearest course, first feed item, suggested golfers row, then promos alternating with the
 * remaining feed items, and finally a loading tile. `HomeFeedItem.toViewData` turns each feed item
 * into a tile whose like and comment values are publishers. Those publishers merge the server data
 * with local changes from `LikeRepository` and `SocialScoreRepository`.
 */
package ca.renbedor.app.usecase.homefeed

import ca.renbedor.app.bootstrap.FeatureFlags
import ca.renbedor.app.extensions.combineAndMerge
import ca.renbedor.app.extensions.data
import ca.renbedor.app.http.RenbeDorAnalyticsApi
import ca.renbedor.app.model.FriendsSuggestionsData
import ca.renbedor.app.model.HomeFeedItem
import ca.renbedor.app.model.Locale
import ca.renbedor.app.repository.DismissedSuggestedGolfer
import ca.renbedor.app.repository.FriendRepository
import ca.renbedor.app.repository.FriendsContainer
import ca.renbedor.app.repository.GolferSearchRepository
import ca.renbedor.app.repository.HoleByHoleScoreRepository
import ca.renbedor.app.repository.HomeFeedRepository
import ca.renbedor.app.repository.LikeRepository
import ca.renbedor.app.repository.LocaleRepository
import ca.renbedor.app.repository.SocialScoreRepository
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.homefeed.competition.HomeCompetitionTilesUseCase
import ca.renbedor.app.usecase.homefeed.coursepromo.HomeCoursePromotionTileUseCase
import ca.renbedor.app.usecase.homefeed.nearestcourse.HomeNearestCourseTileUseCase
import ca.renbedor.app.usecase.profile.ProfileUseCase
import ca.renbedor.app.usecase.search.GolferFriendshipAction
import ca.renbedor.app.usecase.search.toViewData
import ca.renbedor.app.usecase.settings.SettingsUseCase
import ca.renbedor.app.usecase.suggestedgolfers.DismissedSuggestedGolfersUseCase
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import com.soywiz.klock.KlockLocale
import kotlinx.coroutines.reactive.asPublisher
import org.reactivestreams.Publisher
import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.helper.extensions.multiLet
import ca.renbedor.app.helper.formatter.FullName
import ca.renbedor.app.helper.formatter.Initials
import ca.renbedor.app.helper.placeholder.vmdCoursePlaceholderFromId
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.Achievement
import ca.renbedor.app.model.HoleByHoleScore
import ca.renbedor.app.model.HomeFeedComment
import ca.renbedor.app.repository.SocialBasicInfo.PostInfo
import ca.renbedor.app.repository.SocialBasicInfo.ScoreInfo
import ca.renbedor.app.usecase.LinkViewData
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import ca.renbedor.app.usecase.roundSocials.CommentsHelper
import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.soywiz.klock.DateTime
import kotlin.random.Random

class HomeFeedUseCaseImpl internal constructor(
    private val i18N: I18N,
    private val tokenRepository: TokenRepository,
    private val applicationStatePublisher: Publisher<ApplicationState>,
    private val homeFeedRepository: HomeFeedRepository,
    private val profileUseCase: ProfileUseCase,
    private val nearestCourseTileUseCase: HomeNearestCourseTileUseCase,
    private val coursePromotionTileUseCase: HomeCoursePromotionTileUseCase,
    private val competitionTilesUseCase: HomeCompetitionTilesUseCase,
    private val holeByHoleScoreRepository: HoleByHoleScoreRepository,
    private val golferSearchRepository: GolferSearchRepository,
    private val friendRepository: FriendRepository,
    private val dismissedSuggestedGolfersUseCase: DismissedSuggestedGolfersUseCase,
    private val likeRepository: LikeRepository,
    private val renbeDorAnalyticsApi: RenbeDorAnalyticsApi,
    private val socialScoreRepository: SocialScoreRepository,
    private val localeRepository: LocaleRepository,
    private val settingsUseCase: SettingsUseCase,
    private val featureFlags: FeatureFlags
) : HomeFeedUseCase {

    companion object {
        /**
         * Upper bound on golfers shown in the suggested row, applied after dismissed and nameless
         * golfers are filtered out.
         */
        const val MAX_SUGGESTED_FRIENDS = 20
    }

    /**
     * Non-foreground states are dropped, and each new FOREGROUND emission makes `switchMap`
     * rebuild the whole combination. The outer `distinctUntilChanged` then suppresses a rebuilt
     * list equal to the previous one.
     */
    override fun tiles(isRefresh: Boolean): Publisher<List<HomeFeedTileViewData>> {
        return applicationStatePublisher
            .filter { it == ApplicationState.FOREGROUND }
            .switchMap {
                // Any source emitting produces a new call to `buildTiles` with the latest value of
                // every source, so the full tile list is recomputed on each change.
                safeCombine(
                    tokenRepository.loggedUserCardId,
                    homeFeedRepository.homeFeedData(),
                    nearestCourseTileUseCase.nearestCourse(isRefresh),
                    coursePromotionTileUseCase.activePromotionTiles(),
                    competitionTilesUseCase.competitionTiles(),
                    holeByHoleScoreRepository.holeByHoleScore().map { holeByHoleScore ->
                        Optional(holeByHoleScore.value?.gameInProgressData())
                    }.distinctUntilChanged(),
                    golferSearchRepository.friendsSuggestions().combineAndMerge(friendRepository.myFriends()),
                    dismissedSuggestedGolfersUseCase.dismissedGolfers(),
                    settingsUseCase.isSuggestedGolfersRowVisible().asPublisher()
                ).map { (loggedUserCardIdOptional, homeFeedState, nearestCourseOptional, coursePromos, competitionTiles, gameInProgressOptional, friendsSuggestionsState, dismissedGolfers, isSuggestedGolfersRowVisible) ->
                    buildTiles(
                        loggedUserCardIdOptional = loggedUserCardIdOptional,
                        homeFeedItems = homeFeedState.data()?.posts?.filter { it !is HomeFeedItem.Unknown }, // Filter unknown posts
                        nearestCourse = nearestCourseOptional.value,
                        coursePromos = coursePromos,
                        competitionTiles = competitionTiles,
                        gameInProgressData = gameInProgressOptional,
                        friendsSuggestionsData = friendsSuggestionsState.data(),
                        dismissedSuggestedGolfers = dismissedGolfers,
                        hasNextPage = homeFeedState.data()?.hasNextPage() ?: true,
                        isHomeFeedItemsPending = homeFeedState.isPending(),
                        locale = localeRepository.locale(),
                        isSuggestedGolfersRowVisible = isSuggestedGolfersRowVisible
                    )
                }
            }.distinctUntilChanged()
    }

    /**
     * Triggers a reload on each refreshable source feeding `tiles`. The hole-by-hole score,
     * dismissed golfers and the settings flag are not refreshed here.
     */
    override fun refreshTiles() {
        profileUseCase.refreshProfile()
        homeFeedRepository.refreshHomeFeedData()
        nearestCourseTileUseCase.refreshNearestCourse()
        coursePromotionTileUseCase.refreshActivePromotionTiles()
        competitionTilesUseCase.refreshCompetitionTiles()
        golferSearchRepository.refreshFriendsSuggestions()
        friendRepository.refreshMyFriends()
    }

    /**
     * Emits true only when the incoming request list exists and has at least one entry. Missing
     * state data or an empty list gives false.
     */
    override fun hasPendingRequests(): Publisher<Boolean> {
        return friendRepository.myFriends().map { state ->
            val pendingRequests = state.data()?.data?.requestsIncoming
            pendingRequests != null && pendingRequests.isNotEmpty()
        }
    }

    /**
     * Reads a single emission of the feed state. It asks for another page when nothing has loaded
     * yet, or when the loaded data reports a next page.
     */
    override fun loadMoreIfNeeded() {
        homeFeedRepository.homeFeedData()
            .first()
            .subscribe(CancellableManager()) {
                val data = it.data()
                if (data == null || data.hasNextPage()) {
                    homeFeedRepository.loadMore()
                }
            }
    }

    override fun trackHomeFeedScoreViewed(renbeDorCardId: String, scoreId: String) {
        renbeDorAnalyticsApi.trackHomeFeedScoreViewed(renbeDorCardId, scoreId)
    }

    private fun buildTiles(
        loggedUserCardIdOptional: Optional<String>,
        homeFeedItems: List<HomeFeedItem>?,
        nearestCourse: HomeFeedTileViewData.NearestCourseTileViewData?,
        coursePromos: List<HomeFeedTileViewData.CoursePromoTileViewData>,
        competitionTiles: List<HomeFeedTileViewData.CompetitionTileViewData>,
        gameInProgressData: Optional<GameInProgressData>,
        friendsSuggestionsData: Pair<FriendsSuggestionsData, FriendsContainer>?,
        dismissedSuggestedGolfers: List<DismissedSuggestedGolfer>,
        hasNextPage: Boolean,
        isHomeFeedItemsPending: Boolean,
        locale: Locale,
        isSuggestedGolfersRowVisible: Boolean
    ): List<HomeFeedTileViewData> {
        // Sets the process-wide Klock locale before any item is converted below, so dates
        // formatted in this pass use the current app locale.
        KlockLocale.default = locale.toKlockLocale()

        // Without a logged user card id, no tile at all is built, not even the game in progress or
        // promos.
        val loggedUserMemberId = loggedUserCardIdOptional.value ?: return emptyList()
        val tiles = mutableListOf<HomeFeedTileViewData>()
        // Score items are deduplicated by id and other items by equality. For example, two `Score`
        // items with id 5 keep only the first one.
        val remainingHomeFeedItems = (homeFeedItems ?: listOf()).distinctBy {
            when (it) {
                is HomeFeedItem.Score -> it.id
                else -> it
            }
        }.toMutableList()
        val remainingCoursePromos = coursePromos.toMutableList()

        // The game in progress tile always comes first when present. Its hole number and yardage
        // fall back to "-" when there is no current hole.
        gameInProgressData.value?.let { gameInProgressData ->
            tiles.add(
                HomeFeedTileViewData.GameInProgressTileViewData(
                    courseName = gameInProgressData.courseName,
                    nextHoleNumber = gameInProgressData.currentHole?.number?.toString() ?: "-",
                    nextHoleYards = gameInProgressData.currentHole?.yardage?.toString() ?: "-"
                )
            )
        }

        competitionTiles.forEach {
            tiles.add(it)
        }

        // Nearest course location tile
        if (gameInProgressData.value == null) {
            // The nearest course tile is skipped while a game is in progress.
            nearestCourse?.let { tiles.add(it) }
        }

        // First (unique) score can be displayed without any suggestion tile
        if (remainingHomeFeedItems.isNotEmpty()) {
            // `removeAt(0)` consumes the item even if `toViewData` returns null, so the
            // interleaving loop below never shows it again.
            remainingHomeFeedItems.removeAt(0)
                .toViewData(
                    loggedMemberCardId = loggedUserMemberId,
                    i18N = i18N,
                    likeRepository = likeRepository,
                    socialScoreRepository = socialScoreRepository,
                    featureFlags = featureFlags
                )?.let { tiles.add(it) }
        }

        // Suggestions are only processed once both the suggestion data and the friends container
        // are available, since the pair comes from one combined state.
        friendsSuggestionsData?.let {
            val golfersToSuggest = it.first.topSuggestions
                .filter {
                    // The `isEmpty` test only short-circuits; `none` alone gives the same result
                    // on an empty list.
                    dismissedSuggestedGolfers.isEmpty()
                            || dismissedSuggestedGolfers.none { golfer -> it.memberCardId == golfer.memberCardId }
                }
                .filter { !it.firstName.isNullOrBlank() || !it.lastName.isNullOrBlank() }
                .take(MAX_SUGGESTED_FRIENDS)
                .map { golfer ->
                    golfer.toViewData(
                        currentMemberCardId = loggedUserMemberId,
                        action = GolferFriendshipAction.build(
                            golfer.memberCardId,
                            it.second.data,
                            golfer.profileVisibility
                        ),
                        isLoading = it.second.loadingFriendsIds.contains(golfer.memberCardId)
                    )
                }
            // The row is added only if some golfers survive filtering and the user setting shows
            // the row. The string is the row's fixed identifier.
            if (golfersToSuggest.isNotEmpty() && isSuggestedGolfersRowVisible) {
                tiles.add(
                    HomeFeedTileViewData.SuggestedGolfersViewData(
                        "SUGGESTED_GOLFERS_ROW",
                        golfersToSuggest
                    )
                )
            }
        }

        // Next one is a promo
        var nextTileType = findAvailableNextTileType(NextTileType.PROMO, remainingHomeFeedItems, remainingCoursePromos)
        // Each pass removes exactly one element. `findAvailableNextTileType` only returns a type
        // whose list is empty when both lists are empty, and then the loop has already stopped, so
        // `removeAt(0)` never runs on an empty list.
        while (remainingHomeFeedItems.isNotEmpty() || remainingCoursePromos.isNotEmpty()) {
            when (nextTileType) {
                NextTileType.PROMO -> {
                    tiles.add(remainingCoursePromos.removeAt(0))
                    nextTileType = findAvailableNextTileType(NextTileType.HOME_ITEM, remainingHomeFeedItems, remainingCoursePromos)
                }
                NextTileType.HOME_ITEM -> {
                    remainingHomeFeedItems.removeAt(0)
                        .toViewData(
                            loggedMemberCardId = loggedUserMemberId,
                            i18N = i18N,
                            likeRepository = likeRepository,
                            socialScoreRepository = socialScoreRepository,
                            featureFlags = featureFlags
                        )?.let { tiles.add(it) }
                    nextTileType = findAvailableNextTileType(NextTileType.PROMO, remainingHomeFeedItems, remainingCoursePromos)
                }
            }
        }

        // Loading more tile
        if (hasNextPage && homeFeedItems != null && isHomeFeedItemsPending) {
            tiles.add(HomeFeedTileViewData.LoadingMoreTile)
        }

        return tiles
    }

    /**
     * Returns the preferred type if its list still has entries, otherwise the other type, without
     * checking whether the other list is empty. The caller's loop condition covers that case.
     */
    private fun findAvailableNextTileType(
        nextTileType: NextTileType,
        homeFeedItems: MutableList<HomeFeedItem>,
        coursePromos: MutableList<HomeFeedTileViewData.CoursePromoTileViewData>
    ): NextTileType {
        return when (nextTileType) {
            NextTileType.PROMO -> {
                if (coursePromos.isNotEmpty()) NextTileType.PROMO else NextTileType.HOME_ITEM
            }
            NextTileType.HOME_ITEM -> {
                if (homeFeedItems.isNotEmpty()) NextTileType.HOME_ITEM else NextTileType.PROMO
            }
        }
    }

    private enum class NextTileType {
        HOME_ITEM, PROMO
    }
}

/**
 * Derives the game in progress summary from the score's course name and its current tee hole.
 */
internal fun HoleByHoleScore.gameInProgressData() = GameInProgressData(
    courseName = course.name,
    currentHole = currentCourseTeeHole()
)

/**
 * Returns null for `Unknown` items and for non-sponsored posts without a body. Callers skip null
 * results.
 */
fun HomeFeedItem.toViewData(
    loggedMemberCardId: String,
    i18N: I18N,
    likeRepository: LikeRepository,
    socialScoreRepository: SocialScoreRepository,
    featureFlags: FeatureFlags
) = when (this) {
    is HomeFeedItem.Ad -> HomeFeedTileViewData.AdTile(adUnit = adUnit)
    is HomeFeedItem.Score -> {
        // The same key drives both the like adjustment and the local comments, so both streams
        // refer to this score.
        val scoreInfo = ScoreInfo(scoreId.toString(), memberCardId)
        val likeAdjustment = likeRepository.currentUserAdjustedLike(scoreInfo)
        // Combines the server like state with the local adjustment, so a tap shows before the feed
        // is reloaded.
        val isLiked = likeAdjustment
            .map { isLikedAdjustment -> (this.likes.adjustedIsLiked(isLikedAdjustment)) }

        // Each emission of local comments is merged again with the remote comments carried by the
        // item.
        val comments = socialScoreRepository.localComments(scoreInfo).map { locals ->
            CommentsHelper.merge(localComments = locals, remoteComments = this.comments)
        }

        // Adjusted score and differential are shown only for members. Non-members get the gross
        // score and no differential.
        HomeFeedTileViewData.ScoreTileViewData(
            renbeDorCardId = member.memberCardId,
            scoreId = scoreId,
            userType =
            if (loggedMemberCardId == member.memberCardId) UserType.Current else UserType.Other(
                member.memberCardId
            ),
            memberImageUrl = member.urlProfileImage,
            memberInitials = member.initials,
            memberName = member.fullName,
            courseName = data.courseName,
            playedOnDate = data.datePlayedOn?.format(i18N.get(KWordTranslation.MEDIUM_DATE_FORMAT))
                .orEmpty(),
            playedOnDateEpoch = data.datePlayedOn?.dateTimeDayStart?.unixMillisDouble ?: 0.0,
            score = data.adjustedScore?.takeIf { this.member.isMember }?.toString()
                ?: this.data.grossScore.toString(),
            diff = data.differential?.takeIf { this.member.isMember }?.toString(),
            numberOfHoles = "${data.holesPlayed?.displayValue(i18N)}${
                data.incompleteRoundHoleCount?.let { incompleteHoleCount -> " ($incompleteHoleCount)" }
                    .orEmpty()
            }",
            teeInfo = data.teeName.orEmpty(),
            medias = media,
            courseImageUrl = data.courseImageUrl,
            courseImagePlaceHolder = vmdCoursePlaceholderFromId(data.courseId ?: Random.nextInt()),
            achievements = getAchievements(featureFlags)
                .orEmpty()
                .filter {
                    // Achievements the model could not identify are left out of the tile.
                    it.achievement != Achievement.UNKNOWN
                }
                .map { homeFeedAchievement ->
                    homeFeedAchievement.toViewData(
                        userType =
                        if (loggedMemberCardId == member.memberCardId) UserType.Current else UserType.Other(
                            member.memberCardId
                        ),
                        firstName = member.firstName.orEmpty()
                    )
                },
            socialContent = HomeFeedSocialContentViewData(
                commentsCount = comments.map { it.size.toString() },
                liked = isLiked,
                likesCount = likeAdjustment.map { adjustment ->
                    this.likes.totalAdjusted(
                        adjustment
                    ).toString()
                },
                lastComment = comments.map { Optional(it.firstOrNull()?.toViewData()) },
                likeTappedAction = { Promise.from(isLiked).onSuccessReturn { previous -> scoreInfo.toggleScoreLike(likeRepository, previous) } }
            )
        )
    }

    is HomeFeedItem.OtherPost -> when {
        // Sponsored posts always become a sponsor tile. The link appears only when the call to
        // action is displayed and both its text and url are non-null, which `multiLet` requires.
        this.data.isSponsoredPost ->
            HomeFeedTileViewData.SponsorPostTileViewData(
                id = id,
                authorLogoUrl = this.member.urlProfileImage,
                authorName = this.member.fullName,
                date = this.data.updatedAt.format(i18N.get(KWordTranslation.MEDIUM_DATE_FORMAT)),
                medias = media,
                title = this.data.title,
                text = this.data.body,
                link = this.data.callToAction
                    .takeIf { it.isDisplayed }
                    ?.let { callToAction ->
                        multiLet(callToAction.text, callToAction.url) { text, url ->
                            LinkViewData(text, url)
                        }
                    }
            )
        else -> this.data.body
            ?.let { body ->
                val postInfo = PostInfo(id, memberPostId.toString(), memberCardId)
                // Posts are keyed by feed id, member post id and card id, and this key is used for
                // both like and comment streams.
                val likeAdjustment = likeRepository.currentUserAdjustedLike(postInfo)
                val isLiked = likeAdjustment
                    .map { isLikedAdjustment -> (this.likes.adjustedIsLiked(isLikedAdjustment)) }
                val comments = socialScoreRepository.localComments(postInfo).map { locals ->
                    CommentsHelper.merge(localComments = locals, remoteComments = this.comments)
                }
                HomeFeedTileViewData.StatusUpdateTileViewData(
                    id = this.memberPostId.toString(),
                    homeFeedId = this.id,
                    renbeDorCardId = this.memberCardId,
                    userType =
                    if (loggedMemberCardId == member.memberCardId) UserType.Current else UserType.Other(
                        member.memberCardId
                    ),
                    memberImageUrl = member.urlProfileImage,
                    memberInitials = Initials.initials(member.firstName, member.lastName),
                    memberName = member.fullName,
                    date = data.updatedAt.format(i18N.get(KWordTranslation.MEDIUM_DATE_FORMAT)),
                    dateEpoch = data.updatedAt.unixMillisDouble,
                    text = body,
                    medias = media,
                    socialContent = HomeFeedSocialContentViewData(
                        commentsCount = comments.map { it.size.toString() },
                        liked = isLiked,
                        likesCount = likeAdjustment.map { adjustment ->
                            this.likes.totalAdjusted(
                                adjustment
                            ).toString()
                        },
                        lastComment = comments.map { Optional(it.firstOrNull()?.toViewData()) },
                        likeTappedAction = {
                            Promise.from(isLiked).onSuccessReturn { previous -> postInfo.togglePostLike(likeRepository, previous, this) }
                        }
                    )
                )
            }
    }

    is HomeFeedItem.MyGolfYear -> HomeFeedTileViewData.MyGolfYearTileViewData(
        id = id,
        url = this.url,
        year = this.year
    )

    // Also filtered out in `tiles`, but it is mapped to null here so other callers skip it too.
    HomeFeedItem.Unknown -> null
}

/**
 * Sends the opposite of the state read at tap time: a liked score is unliked, otherwise liked.
 */
private fun ScoreInfo.toggleScoreLike(
    repository: LikeRepository,
    isLiked: Boolean
): Promise<Unit> {
    return when (isLiked) {
        true -> repository.unLike(this)
        false -> repository.like(this)
    }
}

/**
 * Same toggle as for scores, but an analytics event is tracked only after the repository call
 * succeeds. Removing a like sends no properties, while a new like sends the post's analytics
 * properties.
 */
private fun PostInfo.togglePostLike(
    repository: LikeRepository,
    isLiked: Boolean,
    post: HomeFeedItem.OtherPost
): Promise<Unit> {
    return when (isLiked) {
        true -> repository.unLike(this).onSuccess {
            AnalyticsConfiguration.analyticsManager.trackEvent(
                AnalyticsEvents.likeRemove,
                emptyMap()
            )
        }
        false -> repository.like(this).onSuccess {
            AnalyticsConfiguration.analyticsManager.trackEvent(
                AnalyticsEvents.postLike,
                post.toAnalyticsProperties()
            )
        }
    }
}

/**
 * Builds the last-comment preview, deriving initials and full name from the commenter's first and
 * last names.
 */
private fun HomeFeedComment.toViewData() = ScoreTileLastComment(
    golferInitials = Initials.initials(firstName, lastName),
    golferName = FullName.fullName(firstName, lastName),
    message = message,
    golferImageUrl = urlProfileImage
)
