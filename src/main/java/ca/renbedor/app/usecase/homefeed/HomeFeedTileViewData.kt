/*
 * Defines the closed set of home feed tile kinds and a mapper from a feed achievement to its view
 * data. Because the interface is sealed, an exhaustive when over tiles must handle every kind,
 * including any that are added later. Ten kinds are data classes with val fields, and two are
 * data-free singletons.
 */
package ca.renbedor.app.usecase.homefeed

import ca.renbedor.app.model.HomeFeedAchievement
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import ca.renbedor.app.model.HomeFeedMedia
import ca.renbedor.app.model.competition.CompetitionStatus
import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.LinkViewData
import ca.renbedor.app.usecase.search.GolferViewData
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.soywiz.klock.DateTimeTz

/**
 * Copies each field unchanged except createAt, which klock's local converts to a DateTimeTz in the
 * device offset; userType and firstName come from the caller.
 */
fun HomeFeedAchievement.toViewData(userType: UserType, firstName: String): HomeFeedAchievementsViewData {
    return HomeFeedAchievementsViewData(
        id = id,
        achievement = achievement,
        category = category,
        priority = priority,
        createAt = createAt.local,
        userType = userType,
        firstName = firstName,
        metadata = metadata,
    )
}

sealed interface HomeFeedTileViewData {
    /**
     * Holds the placeholder in both image resource types; coursesData is an ordered list of Int
     * and String pairs.
     */
    data class NearestCourseTileViewData(
        val courseImageUrl: String?,
        val courseImagePlaceHolder: GolfImageResource,
        val vmdCourseImagePlaceHolder: VMDGolfImageResource,
        val courseLogoUrl: String?,
        val city: String?,
        val region: String?,
        val name: String,
        val coursesData: List<Pair<Int, String>>
    ) : HomeFeedTileViewData

    /**
     * playedOnDate is text while playedOnDateEpoch is a Double, so ordering can use the number
     * without parsing text; socialContent is required here, unlike status updates.
     */
    data class ScoreTileViewData(
        val renbeDorCardId: String,
        val scoreId: Int,
        val userType: UserType,
        val memberImageUrl: String?,
        val memberInitials: String,
        val memberName: String,
        val courseName: String,
        val playedOnDate: String,
        val playedOnDateEpoch: Double,
        val score: String,
        val diff: String?,
        val numberOfHoles: String?,
        val teeInfo: String?,
        val medias: List<HomeFeedMedia>,
        val courseImageUrl: String?,
        val courseImagePlaceHolder: VMDGolfImageResource,
        val achievements: List<HomeFeedAchievementsViewData>,
        val socialContent: HomeFeedSocialContentViewData,
    ) : HomeFeedTileViewData

    object BecomeMemberTile : HomeFeedTileViewData

    /**
     * socialContent is nullable, so holders must render a status update that has no like or
     * comment data.
     */
    data class StatusUpdateTileViewData(
        val id: String,
        val homeFeedId: String,
        val renbeDorCardId: String,
        val userType: UserType,
        val memberImageUrl: String?,
        val memberInitials: String,
        val memberName: String,
        val date: String,
        val dateEpoch: Double,
        val text: String,
        val medias: List<HomeFeedMedia>,
        val socialContent: HomeFeedSocialContentViewData?,
    ) : HomeFeedTileViewData

    data class SuggestedGolfersViewData(
        val id: String,
        val golfers: List<GolferViewData>,
    ) : HomeFeedTileViewData

    /**
     * Author, title, text and link may all be null, so each needs a fallback.
     */
    data class SponsorPostTileViewData(
        val id: String,
        val authorLogoUrl: String?,
        val authorName: String?,
        val date: String,
        val medias: List<HomeFeedMedia>,
        val title: String?,
        val text: String?,
        val link: LinkViewData?
    ) : HomeFeedTileViewData

    object LoadingMoreTile : HomeFeedTileViewData

    /**
     * Holds only the ad unit; equal units make equal tiles.
     */
    data class AdTile(
        val adUnit: String,
    ) : HomeFeedTileViewData

    data class MyGolfYearTileViewData(
        val id: String,
        val url: String,
        val year: String,
    ) : HomeFeedTileViewData

    /**
     * Carries the logo in both resource types; winnerName may be null.
     */
    data class CompetitionTileViewData(
        val id: Int,
        val competitionType: CompetitionType,
        val startDate: DateTimeTz,
        val endDate: DateTimeTz,
        val logo: TrikotImageResource,
        val vmdLogo: VMDImageResource,
        val competitionName: String,
        val competitionImage: String?,
        val status: CompetitionStatus,
        val winnerName: String?,
    ) : HomeFeedTileViewData

    /**
     * cityAndRegion is one combined string, unlike NearestCourseTileViewData's separate fields.
     */
    data class CoursePromoTileViewData(
        val facilityId: Int,
        val courseId: Int,
        val promotionLabel: String,
        val courseImageUrl: String?,
        val courseImagePlaceHolder: GolfImageResource,
        val vmdCourseImagePlaceHolder: VMDGolfImageResource,
        val courseLogoUrl: String?,
        val name: String,
        val cityAndRegion: String
    ) : HomeFeedTileViewData

    /**
     * Hole number and yards arrive preformatted as strings.
     */
    data class GameInProgressTileViewData(
        val courseName: String?,
        val nextHoleNumber: String,
        val nextHoleYards: String
    ) : HomeFeedTileViewData
}
