/*
 * Supplies fixed, in-memory home feed content for previews by implementing HomeFeedUseCase with no
 * network or storage. tiles returns one static list built by private builder functions, one per
 * tile kind. Each builder takes parameters so that variants of a tile (images, comments,
 * achievements, competition status and type) appear side by side. The control methods do nothing,
 * and hasPendingRequests always emits true. Some values change on every call to tiles: competition
 * ids come from a fresh UUID hash, several dates come from the current clock, and score course
 * placeholders come from Random.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.helper.placeholder.vmdCoursePlaceholderFromId
import ca.renbedor.app.helper.uuid.UUIDGenerator
import ca.renbedor.app.model.Achievement
import ca.renbedor.app.model.AchievementCategory
import ca.renbedor.app.model.AchievementMetadata
import ca.renbedor.app.model.HomeFeedMedia
import ca.renbedor.app.model.competition.CompetitionStatus
import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.LinkViewData
import ca.renbedor.app.usecase.homefeed.HomeFeedAchievementsViewData
import ca.renbedor.app.usecase.homefeed.HomeFeedSocialContentViewData
import ca.renbedor.app.usecase.homefeed.HomeFeedTileViewData
import ca.renbedor.app.usecase.homefeed.HomeFeedUseCase
import ca.renbedor.app.usecase.homefeed.ScoreTileLastComment
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import ca.renbedor.app.usecase.search.GolferFriendshipAction
import ca.renbedor.app.usecase.search.GolferViewData
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.soywiz.klock.DateTime
import com.soywiz.klock.DateTimeTz
import com.soywiz.klock.days
import kotlin.random.Random
import org.reactivestreams.Publisher

/**
 * Being open lets a preview subclass override a single member, such as tiles, and inherit the
 * rest.
 */
open class HomeFeedUseCasePreview : HomeFeedUseCase {
    override fun refreshTiles() = Unit

    /**
     * A constant true; nothing ever clears it, because refreshTiles and loadMoreIfNeeded are
     * no-ops.
     */
    override fun hasPendingRequests() = just(true)

    override fun loadMoreIfNeeded() = Unit

    override fun trackHomeFeedScoreViewed(renbeDorCardId: String, scoreId: String) = Unit

    /**
     * isRefresh is ignored, and every call rebuilds the same order. The score tiles come first:
     * card 1 has no images and one achievement; 4 has no images and two achievements; 3 has
     * images, a last comment and two achievements; 2 has none of these. Each status and sponsor
     * builder call is read as (id, image count, comment or link flag).
     */
    override fun tiles(isRefresh: Boolean): Publisher<List<HomeFeedTileViewData>> = just(
        listOf(
            buildScoreTile(1, false, withAchievements = 1),
            buildScoreTile(4, false, false, 2),
            buildScoreTile(3, true, true, 2),
            buildScoreTile(2, withImages = false),
            HomeFeedTileViewData.MyGolfYearTileViewData(
                id = "my_golf_year_2024",
                url = "https://www.google.com",
                year = "2024"
            ),
            buildSuggestedGolfersTile(),
            buildStatusUpdate("1", 0, true),
            buildStatusUpdate("2", 0, false),
            buildStatusUpdate("3", 1, false),
            buildStatusUpdate("4", 1, true),
            buildStatusUpdate("5", 2, true),
            buildStatusUpdate("6", 4, false),
            buildSponsorPost("1", 0, true),
            buildSponsorPost("2", 0, false),
            buildSponsorPost("3", 1, true),
            buildSponsorPost("4", 1, false),
            buildSponsorPost("5", 2, true),
            buildSponsorPost("6", 3, false),
            HomeFeedTileViewData.AdTile("/00000000/AD_UNIT_PLACEHOLDER"),
            buildNearestCourseTile(),
            buildCoursePromoTile(),
            buildCompetitionTile(CompetitionStatus.UPCOMING, CompetitionType.LPGA),
            buildCompetitionTile(CompetitionStatus.IN_PROGRESS, CompetitionType.LPGA),
            buildCompetitionTile(CompetitionStatus.FINAL, CompetitionType.LPGA),
            buildCompetitionTile(CompetitionStatus.UPCOMING, CompetitionType.PGA),
            buildCompetitionTile(CompetitionStatus.IN_PROGRESS, CompetitionType.PGA),
            buildCompetitionTile(CompetitionStatus.FINAL, CompetitionType.PGA),
            buildGameInProgressTile()
        )
    )

    /**
     * The status_ prefix keeps these ids apart from the sponsor_ tiles built from the same id
     * strings. The range 1..numberOfImages is empty for 0, so tiles "1" and "2" get no media,
     * while "6" gets media ids 1 to 4.
     */
    private fun buildStatusUpdate(tileId: String, numberOfImages: Int, comment: Boolean) = HomeFeedTileViewData.StatusUpdateTileViewData(
        id = "status_$tileId",
        homeFeedId = "status_$tileId",
        renbeDorCardId = "",
        userType = UserType.Current,
        memberImageUrl = null,
        memberInitials = "HL",
        memberName = "Henri Lavoie",
        date = "21 May",
        dateEpoch = 102020.0,
        text = "Super nice day to go golfing!",
        medias = (1..numberOfImages).map {
            // The media id is the range value, so ids start at 1 here and not at 0 as in the score
            // tiles; every image uses the same URL.
            HomeFeedMedia(
                id = it,
                mimeType = "image/jpeg",
                thumbnailUrl = null,
                url = "https://picsum.photos/800/800"
            )
        },
        socialContent = if (comment) {
            // The counts are fixed strings and lastComment is an empty Optional. likeTappedAction
            // resolves at once and leaves liked at false. When comment is false, socialContent is
            // null.
            HomeFeedSocialContentViewData(
                likesCount = just("4"),
                liked = just(false),
                commentsCount = just("15"),
                lastComment = just(Optional<ScoreTileLastComment>(null)),
                likeTappedAction = { Promise.resolve(Unit) }
            )
        } else null
    )

    /**
     * authorName embeds the image count, so post "6" reads "Sponsor image 3" and each variant can
     * be told apart on screen.
     */
    private fun buildSponsorPost(tileId: String, numberOfImages: Int, link: Boolean) = HomeFeedTileViewData.SponsorPostTileViewData(
        id = "sponsor_$tileId",
        authorLogoUrl = null,
        authorName = "Sponsor image $numberOfImages",
        date = "10 Mai",
        medias = (1..numberOfImages).map {
            // Same media scheme as the status tiles: ids run from 1 to numberOfImages, and a count
            // of 0 gives an empty list.
            HomeFeedMedia(
                id = it,
                mimeType = "image/jpeg",
                thumbnailUrl = null,
                url = "https://picsum.photos/800/800"
            )
        },
        title = "Sponsor Title",
        text = "Sponsor message. Sponsor message. Sponsor message. Sponsor message. Sponsor message. Sponsor message.",
        link = if (link) LinkViewData("Link", "https://www.google.com") else null
    )

    /**
     * The three golfers cover the REQUEST, CANCEL_REQUEST and FOLLOW actions. Only the third has
     * isLoading set to true and a null photoUrl.
     */
    private fun buildSuggestedGolfersTile() = HomeFeedTileViewData.SuggestedGolfersViewData(
        id = "SuggestedFriendsTile",
        golfers = listOf(
            GolferViewData(
                uniqueId = "1",
                memberCardId = "1",
                isCurrentMember = false,
                photoUrl = "https://picsum.photos/800/800",
                initial = "JS",
                name = "Julie Savard",
                clubName = null,
                firstName = "",
                lastName = "",
                location = null,
                emails = emptyList(),
                phoneNumbers = emptyList(),
                action = GolferFriendshipAction.REQUEST,
                isLoading = false
            ),
            GolferViewData(
                uniqueId = "2",
                memberCardId = "2",
                isCurrentMember = false,
                photoUrl = "https://picsum.photos/801/801",
                initial = "CT",
                name = "Claire Thibault",
                clubName = "My golf club",
                firstName = "",
                lastName = "",
                location = null,
                emails = emptyList(),
                phoneNumbers = emptyList(),
                action = GolferFriendshipAction.CANCEL_REQUEST,
                isLoading = false
            ),
            GolferViewData(
                uniqueId = "3",
                memberCardId = "3",
                isCurrentMember = false,
                photoUrl = null,
                initial = "HL",
                name = "Henri Lavoie",
                clubName = null,
                firstName = "",
                lastName = "",
                location = null,
                emails = emptyList(),
                phoneNumbers = emptyList(),
                action = GolferFriendshipAction.FOLLOW,
                isLoading = true
            )
        )
    )

    /**
     * The defaults never apply in tiles, because every call passes both arguments. The id differs
     * on each call because it hashes a newly generated UUID. endDate is two days after a start
     * time read from the local clock.
     */
    private fun buildCompetitionTile(
        status: CompetitionStatus = CompetitionStatus.FINAL,
        competitionType: CompetitionType = CompetitionType.LPGA
    ) = HomeFeedTileViewData.CompetitionTileViewData(
        id = UUIDGenerator.generateUUID().hashCode(),
        competitionType = competitionType,
        startDate = DateTimeTz.nowLocal(),
        endDate = DateTimeTz.nowLocal().plus(2.days),
        logo = TrikotImageResource.none,
        vmdLogo = VMDGolfImageResource.PGA_TOURNAMENT_LOGO_EN,
        competitionName = "Northern Open",
        competitionImage = "https://picsum.photos/3000/2000",
        status = status,
        winnerName = "Claire Thibault"
    )

    /**
     * The arguments are positional, so they depend on the constructor's parameter order; if that
     * order changes, these values may land in the wrong fields without any compile error where the
     * types match.
     */
    private fun buildNearestCourseTile() = HomeFeedTileViewData.NearestCourseTileViewData(
        null,
        GolfImageResource.COURSE_IMAGE_PLACEHOLDER_1,
        VMDGolfImageResource.COURSE_IMAGE_PLACEHOLDER_1,
        "https://picsum.photos/3000/2800",
        "Montreal",
        "Quebec",
        "The Fairmoint Banff Springs Golf",
        emptyList()
    )

    /**
     * Positional string arguments, so they depend on the constructor's parameter order, as in the
     * nearest-course tile.
     */
    private fun buildGameInProgressTile() = HomeFeedTileViewData.GameInProgressTileViewData(
        "Club de Golf de Joliette",
        "17",
        "470"
    )

    /**
     * The facility and course ids are both 0, and courseImageUrl is null, so only the placeholder
     * resources and the logo URL carry an image.
     */
    private fun buildCoursePromoTile() = HomeFeedTileViewData.CoursePromoTileViewData(
        facilityId = 0,
        courseId = 0,
        promotionLabel = "Promotion name",
        courseImageUrl = null,
        courseImagePlaceHolder = GolfImageResource.COURSE_IMAGE_PLACEHOLDER_1,
        vmdCourseImagePlaceHolder = VMDGolfImageResource.COURSE_IMAGE_PLACEHOLDER_1,
        courseLogoUrl = "https://picsum.photos/300/300",
        name = "Promo ABC",
        cityAndRegion = "Montreal, Quebec"
    )

    /**
     * withAchievements selects an achievement list by count: 1 gives one entry, 2 gives two, and
     * any other value, including the default 0, gives an empty list.
     */
    private fun buildScoreTile(
        cardId: Int,
        withImages: Boolean = true,
        withComments: Boolean = false,
        withAchievements: Int = 0
    ): HomeFeedTileViewData.ScoreTileViewData {
        // Built only when withComments is true; otherwise it stays null and is wrapped below as an
        // empty Optional.
        val lastComment = if (withComments) {
            ScoreTileLastComment(
                golferImageUrl = null,
                golferInitials = "HL",
                golferName = "Henri Lavoie",
                message = "Nice round!"
            )
        } else null

        // Every score tile shares renbeDorCardId "1", so only scoreId, taken from cardId, tells
        // them apart. playedOnDateEpoch reads the clock on each build.
        return HomeFeedTileViewData.ScoreTileViewData(
            renbeDorCardId = "1",
            scoreId = cardId,
            userType = UserType.Current,
            memberImageUrl = if (withImages) "https://picsum.photos/400/400" else null,
            memberInitials = "CT",
            memberName = "Claire Thibault",
            courseName = "Club de Golf de Joliette",
            playedOnDate = "2023/01/01",
            playedOnDateEpoch = DateTime.now().unixMillisDouble,
            score = "87",
            diff = "4",
            numberOfHoles = "18 HOLES",
            teeInfo = "WHITE TEE",
            medias = if (withImages) {
                // Three media with ids 0 to 2 that share a single URL and thumbnail.
                listOf(
                    HomeFeedMedia(
                        id = 0,
                        mimeType = "image/jpeg",
                        thumbnailUrl = "https://picsum.photos/200/200",
                        url = "https://picsum.photos/200/200"
                    ),
                    HomeFeedMedia(
                        id = 1,
                        mimeType = "image/jpeg",
                        thumbnailUrl = "https://picsum.photos/200/200",
                        url = "https://picsum.photos/200/200"
                    ),
                    HomeFeedMedia(
                        id = 2,
                        mimeType = "image/jpeg",
                        thumbnailUrl = "https://picsum.photos/200/200",
                        url = "https://picsum.photos/200/200"
                    )
                )
            } else emptyList(),
            courseImageUrl = null,
            courseImagePlaceHolder = vmdCoursePlaceholderFromId(Random.nextInt()),
            achievements = when (withAchievements) {
                // A single entry with priority 2.
                1 -> listOf(
                    HomeFeedAchievementsViewData(
                        id = 1,
                        category = AchievementCategory.STREAKS,
                        achievement = Achievement.BEST_SCORE_18_HOLES,
                        priority = 2,
                        createAt = DateTimeTz.nowLocal(),
                        userType = UserType.Current,
                        firstName = "",
                        metadata = AchievementMetadata()
                    )
                )
                // Two entries with ids 1 and 2 and priorities 2 and 1, so the list holds
                // achievements from two categories with different priorities.
                2 -> listOf(
                    HomeFeedAchievementsViewData(
                        id = 1,
                        category = AchievementCategory.STREAKS,
                        achievement = Achievement.FIFTH_GAME,
                        priority = 2,
                        createAt = DateTimeTz.nowLocal(),
                        userType = UserType.Current,
                        firstName = "",
                        metadata = AchievementMetadata()
                    ),
                    HomeFeedAchievementsViewData(
                        id = 2,
                        category = AchievementCategory.MILESTONES,
                        achievement = Achievement.DIFFERENT_COURSES_PLAYED,
                        priority = 1,
                        createAt = DateTimeTz.nowLocal(),
                        userType = UserType.Current,
                        firstName = "",
                        metadata = AchievementMetadata()
                    )
                )
                else -> emptyList()
            },
            socialContent = HomeFeedSocialContentViewData(
                likesCount = just("4"),
                liked = just(false),
                commentsCount = just("15"),
                lastComment = just(Optional(lastComment)),
                likeTappedAction = { Promise.resolve(Unit) }
            )
        )
    }
}
