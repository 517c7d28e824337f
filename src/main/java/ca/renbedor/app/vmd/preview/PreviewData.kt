/*
 * Supplies fixed sample models for UI previews: statistic summaries, score-history rows, an
 * 18-hole scorecard, a fully populated round-socials post and a create-score section. Private
 * builder functions wrap long model constructors with defaults, so each sample spells out only the
 * fields it cares about. The object's properties are initialized in declaration order when the
 * object is first accessed, which is why the golfer lists come before the comments that index into
 * them, and the scorecard comes before the round that embeds it. The create-score builder is the
 * only interactive piece: its buttons write a shared MutableStateFlow that selects which content
 * the section shows.
 */
package ca.renbedor.app.vmd.preview

import ca.renbedor.app.extensions.mapToStateFlowEagerly
import ca.renbedor.app.extensions.nowLocal
import ca.renbedor.app.extensions.stateFlowOf
import ca.renbedor.app.model.Achievement
import ca.renbedor.app.model.AchievementCategory
import ca.renbedor.app.model.AchievementMetadata
import ca.renbedor.app.model.Communications
import ca.renbedor.app.model.FriendsCount
import ca.renbedor.app.model.GameScoreDetail
import ca.renbedor.app.model.Gender
import ca.renbedor.app.model.GolfYear
import ca.renbedor.app.model.HoleByHoleGameType
import ca.renbedor.app.model.ManagementGroup
import ca.renbedor.app.model.Media
import ca.renbedor.app.model.Member
import ca.renbedor.app.model.MemberProfileVisibility
import ca.renbedor.app.model.MemberScoreHistory
import ca.renbedor.app.model.MembershipType
import ca.renbedor.app.model.RoundType
import ca.renbedor.app.repository.SocialBasicInfo
import ca.renbedor.app.resource.GolfPilotImageResource
import ca.renbedor.app.usecase.competition.CompetitionPlayerDetailsScoreType
import ca.renbedor.app.usecase.homefeed.HomeFeedAchievementsViewData
import ca.renbedor.app.usecase.member.scorehistory.ScoreHistoryItemViewData
import ca.renbedor.app.usecase.member.statistics.StatisticSummary
import ca.renbedor.app.usecase.member.statistics.StatisticSummaryType
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import ca.renbedor.app.usecase.roundSocials.RoundCommentViewData
import ca.renbedor.app.usecase.roundSocials.RoundGolferViewData
import ca.renbedor.app.usecase.roundSocials.RoundSocialsScoreViewData
import ca.renbedor.app.usecase.roundSocials.RoundSocialsViewData
import ca.renbedor.app.usecase.score.card.ScorecardHoleScoreViewData
import ca.renbedor.app.usecase.score.card.ScorecardHoleViewData
import ca.renbedor.app.usecase.score.card.ScorecardPlayerViewData
import ca.renbedor.app.viewmodels.score.createscore.CreateScoreButtonContent
import ca.renbedor.app.viewmodels.score.createscore.CreateScoreItem
import ca.renbedor.app.viewmodels.score.createscore.CreateScoreRoundDetails
import ca.renbedor.app.viewmodels.score.createscore.CreateScoreScoreSectionContent

import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.content.PilotTextImageContent
import com.soywiz.klock.Date
import com.soywiz.klock.DateTime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Singleton holder for all preview samples. The clock reads inside roundSocialsViewData run once,
 * during object initialization, and the resulting dates never change afterwards.
 */
object PreviewData {

    /**
     * One summary for each of eight StatisticSummaryType values. The values are already-formatted
     * display strings, so percent signs and decimals are stored as typed rather than computed.
     */
    val listOfStatisticSummaries = listOf(
        StatisticSummary("100", StatisticSummaryType.ROUND),
        StatisticSummary("1.5", StatisticSummaryType.PUTTING),
        StatisticSummary("2.5%", StatisticSummaryType.GIR),
        StatisticSummary("3.2", StatisticSummaryType.PAR3),
        StatisticSummary("4.1", StatisticSummaryType.PAR4),
        StatisticSummary("4.9", StatisticSummaryType.PAR5),
        StatisticSummary("99.9%", StatisticSummaryType.SCRAMBLING),
        StatisticSummary("99.9%", StatisticSummaryType.DRIVING_ACCURACY)
    )

    /**
     * Four rows that differ only in their id ("1" to "4"). Every other field comes from the
     * builder's defaults, so all four rows display identical score data.
     */
    val listOfScoreHistoryItemViewData = listOf(
        createMemberScoreHistoryItemViewData("1"),
        createMemberScoreHistoryItemViewData("2"),
        createMemberScoreHistoryItemViewData("3"),
        createMemberScoreHistoryItemViewData("4")
    )

    /**
     * Exposes each ScoreHistoryItemViewData argument as a defaulted parameter, then passes them
     * positionally. The argument list must follow the constructor's parameter order exactly, or
     * values of the same type (for example, the many Strings) would silently land in the wrong
     * fields. The default memberScoreHistory is built from the same renbeDorCardId, so the row and
     * its nested history agree. For example, id "2" yields card "123", 18 holes, gross "12" and
     * summarized score "86".
     */
    private fun createMemberScoreHistoryItemViewData(
        id: String,
        renbeDorCardId: String = "123",
        courseId: Int? = null,
        holes: String = "18",
        playedOnDate: String = "2023-01-24",
        courseName: String = "Preview course",
        gross: String = "12",
        differential: String? = null,
        isUsedInHandicapCalculation: Boolean = false,
        memberScoreHistory: MemberScoreHistory = createMemberScoreHistory(renbeDorCardId = renbeDorCardId),
        showComplete: Boolean = false,
        summarizedScore: String = "86",
        adjustedScore: String? = null,
        pccAdjustment: String? = null,
        gameType: HoleByHoleGameType = HoleByHoleGameType.UNKNOWN
    ) = ScoreHistoryItemViewData(
        id,
        renbeDorCardId,
        courseId,
        holes,
        playedOnDate,
        courseName,
        gross,
        differential,
        isUsedInHandicapCalculation,
        memberScoreHistory,
        showComplete,
        summarizedScore,
        adjustedScore,
        pccAdjustment,
        gameType
    )

    /**
     * Like the row builder, this passes arguments positionally to MemberScoreHistory. It fills the
     * second and the eleventh constructor arguments with a literal null, so callers cannot set
     * those two fields through this function. Numeric fields default to 0 or 0.0 rather than null,
     * because those parameters are non-nullable.
     */
    private fun createMemberScoreHistory(
        id: Int? = null,
        renbeDorCardId: String,
        courseId: Int? = null,
        courseName: String? = null,
        playedOn: Date? = null,
        adjustedScore: Int = 0,
        differential: Double = 0.0,
        holesPlayed: RoundType? = null,
        teeName: String? = null,
        yardage: Int? = null,
        gameScoreId: Int? = null,
        gameScoreDetail: GameScoreDetail? = null,
        grossScore: Int = 0,
        adjustedDifferential: Double = 0.0,
        isHoleByHole: Boolean = false,
        isUsedInHandicapCalculation: Boolean = false,
        canEdit: Boolean = false,
        canDelete: Boolean = false,
        teeId: Int? = null,
        isPlayedAlone: Boolean = false,
        scoreType: String? = null,
        courseImagePath: String? = null,
        courseLogoPath: String? = null,
        isTournament: Boolean? = null,
        pccAdjustment: Double? = null,
        par: Int? = null
    ) = MemberScoreHistory(
        id,
        null,
        renbeDorCardId,
        courseId,
        courseName,
        playedOn,
        adjustedScore,
        differential,
        holesPlayed,
        teeName,
        null,
        yardage,
        gameScoreId,
        gameScoreDetail,
        grossScore,
        adjustedDifferential,
        isHoleByHole,
        isUsedInHandicapCalculation,
        canEdit,
        canDelete,
        teeId,
        isPlayedAlone,
        scoreType,
        courseImagePath,
        courseLogoPath,
        isTournament,
        pccAdjustment,
        par
    )

    /**
     * Player scorecard shared by roundSocialsViewData, which is declared below and therefore
     * relies on this value already being initialized.
     */
    val scorecardData: ScorecardPlayerViewData = run {
        // Total rows are hard-coded, not summed, so editing any hole requires updating the
        // matching total by hand. For the front nine, the pars 3+4+4+5+4+4+3+5+4 give 36 and the
        // scores 2+4+4+3+3+6+3+5+5 give 35, which matches buildTotal("out", 36, 35). The back nine
        // repeats those numbers, so "int" is also 36/35 and "tot" is 72/70.
        ScorecardPlayerViewData(
            uniqueId = "id",
            initial = "",
            name = "",
            scoreToPar = "",
            imageUrl = "",
            teeInfo = "",
            frontNine = listOf(
                buildScorecardHoleViewData(1, 3, 2),
                buildScorecardHoleViewData(2, 4, 4),
                buildScorecardHoleViewData(3, 4, 4),
                buildScorecardHoleViewData(4, 5, 3),
                buildScorecardHoleViewData(5, 4, 3),
                buildScorecardHoleViewData(6, 4, 6),
                buildScorecardHoleViewData(7, 3, 3),
                buildScorecardHoleViewData(8, 5, 5),
                buildScorecardHoleViewData(9, 4, 5),
                buildTotal("out", 36, 35)
            ),
            backNine = listOf(
                buildScorecardHoleViewData(10, 3, 2),
                buildScorecardHoleViewData(11, 4, 4),
                buildScorecardHoleViewData(12, 4, 4),
                buildScorecardHoleViewData(13, 5, 3),
                buildScorecardHoleViewData(14, 4, 3),
                buildScorecardHoleViewData(15, 4, 6),
                buildScorecardHoleViewData(16, 3, 3),
                buildScorecardHoleViewData(17, 5, 5),
                buildScorecardHoleViewData(18, 4, 5),
                buildTotal("int", 36, 35),
                buildTotal("tot", 72, 70)
            )
        )
    }

    /**
     * Builds one non-total hole cell. Because named arguments are mixed with positional ones,
     * isTotal, title, par and score must stay in their own constructor positions, with the four
     * nulls filling the slots between them. The score's type is classified by
     * CompetitionPlayerDetailsScoreType.fromScore from the raw score and par; for hole 1 that call
     * is fromScore(2, 3).
     */
    private fun buildScorecardHoleViewData(
        holeNumber: Int,
        par: Int,
        score: Int
    ) = ScorecardHoleViewData(
        isTotal = false,
        title = holeNumber.toString(),
        null,
        null,
        par = par.toString(),
        score = ScorecardHoleScoreViewData(
            value = score.toString(),
            type = CompetitionPlayerDetailsScoreType.fromScore(score, par)
        ),
        null,
        null
    )

    /**
     * Builds a subtotal or total cell, with the title uppercased (for example, "out" becomes
     * "OUT"). The type is fixed to NO_SCORE, so totals never receive the per-hole score
     * classification that fromScore would produce.
     */
    private fun buildTotal(
        title: String,
        par: Int,
        score: Int
    ) = ScorecardHoleViewData(
        isTotal = true,
        title = title.uppercase(),
        null,
        null,
        par = par.toString(),
        score = ScorecardHoleScoreViewData(
            value = score.toString(),
            type = CompetitionPlayerDetailsScoreType.NO_SCORE
        ),
        null,
        null
    )

    /**
     * Seven golfers: the first is UserType.Current and the rest are UserType.Other with ids "1" to
     * "6". Some have an empty imageUrl, so previews show both image avatars and initials-only
     * avatars. roundComments indexes this list from 0 to 6, so it needs at least seven entries;
     * otherwise object initialization throws IndexOutOfBoundsException.
     */
    private val roundGolfers = listOf(
        RoundGolferViewData(
            UserType.Current,
            imageUrl = "https://picsum.photos/300/300",
            initials = "JR",
            name = "Jamie Rivers"
        ),
        RoundGolferViewData(
            UserType.Other("1"),
            imageUrl = "",
            initials = "SC",
            name = "Sam Carter"
        ),
        RoundGolferViewData(
            UserType.Other("2"),
            imageUrl = "",
            initials = "PB",
            name = "Pat Brooks"
        ),
        RoundGolferViewData(
            UserType.Other("3"),
            imageUrl = "https://picsum.photos/300/300",
            initials = "LH",
            name = "Lee Hart"
        ),
        RoundGolferViewData(
            UserType.Other("4"),
            imageUrl = "",
            initials = "RL",
            name = "Robin Lane"
        ),
        RoundGolferViewData(
            UserType.Other("5"),
            imageUrl = "https://picsum.photos/300/300",
            initials = "CF",
            name = "Casey Ford"
        ),
        RoundGolferViewData(
            UserType.Other("6"),
            imageUrl = "",
            initials = "DS",
            name = "Drew Stone"
        )
    )

    /**
     * Separate instances that repeat the first three golfers above. They are used as
     * likesDisplayed, while likesCount is 7, so the preview shows more likes than faces.
     */
    private val roundGolferDisplayed = listOf(
        RoundGolferViewData(
            UserType.Current,
            imageUrl = "https://picsum.photos/300/300",
            initials = "JR",
            name = "Jamie Rivers"
        ),
        RoundGolferViewData(
            UserType.Other("1"),
            imageUrl = "",
            initials = "SC",
            name = "Sam Carter"
        ),
        RoundGolferViewData(
            UserType.Other("2"),
            imageUrl = "",
            initials = "PB",
            name = "Pat Brooks"
        )
    )

    /**
     * One comment per golfer, taken in list order. The dates are pre-formatted relative strings,
     * so they do not age with the clock. This list must stay declared after roundGolfers, because
     * object properties initialize top to bottom.
     */
    private val roundComments = listOf(
        RoundCommentViewData(
            "1",
            message = "Nice one! I'm really impressed by your performance.",
            date = "35 minutes ago",
            golfer = roundGolfers[0]
        ),
        RoundCommentViewData(
            "2",
            message = "Wow! What a round",
            date = "14 hours ago",
            golfer = roundGolfers[1]
        ),
        RoundCommentViewData(
            "3",
            message = "Great job",
            date = "21 hours ago",
            golfer = roundGolfers[2]
        ),
        RoundCommentViewData(
            "4",
            message = "Ugh you beat me again. I'll get you next time",
            date = "2 days ago",
            golfer = roundGolfers[3]
        ),
        RoundCommentViewData(
            "5",
            message = "Nice",
            date = "2 days ago",
            golfer = roundGolfers[4]
        ),
        RoundCommentViewData(
            "5",
            message = "Great job",
            date = "3 days ago",
            golfer = roundGolfers[5]
        ),
        RoundCommentViewData(
            "6",
            message = "Ugh you beat me again. I'll get you next time",
            date = "3 days ago",
            golfer = roundGolfers[6]
        ),
    )

    /**
     * Fully populated round post for the current user. It combines scorecardData, roundComments
     * and roundGolferDisplayed, all initialized above, with a member from createMember. Both date
     * fields read the clock at initialization. holesInformation is a literal display string, so it
     * is not derived from teeInformation or yardage.
     */
    val roundSocialsViewData = RoundSocialsViewData(
        isCurrentUserRound = true,
        socialBasicInfo = SocialBasicInfo.ScoreInfo("1", "1"),
        memberInfo = createMember(),
        date = DateTime.now().local.local.date,
        courseImage = "https://picsum.photos/1000/1600",
        courseLocation = "Montreal, QC",
        postBody = null,
        score = RoundSocialsScoreViewData(
            courseName = "Niagara Parks",
            datePlayedOn = Date.nowLocal(),
            courseSlope = 1,
            courseRating = 2.0,
            holesInformation = "18 holes | White tee (6542 yds)",
            score = "85",
            diff = "DIFF 4.1",
            memberId = "member_id",
            roundType = RoundType.EIGHTEEN_HOLES,
            teeInformation = "BLUE",
            yardage = 223,
        ),
        scorecard = scorecardData,
        achievements = run {
            // Three achievements that differ only in their first argument. Each one calls
            // DateTime.now().local separately, so their timestamps can differ slightly.
            listOf(
                HomeFeedAchievementsViewData(
                    4464,
                    Achievement.BEST_SCORE_9_HOLES,
                    AchievementCategory.MEASUREMENTS,
                    1,
                    DateTime.now().local,
                    UserType.Current,
                    "Taylor",
                    AchievementMetadata()
                ),
                HomeFeedAchievementsViewData(
                    44634,
                    Achievement.BEST_SCORE_9_HOLES,
                    AchievementCategory.MEASUREMENTS,
                    1,
                    DateTime.now().local,
                    UserType.Current,
                    "Taylor",
                    AchievementMetadata()
                ),
                HomeFeedAchievementsViewData(
                    4464534,
                    Achievement.BEST_SCORE_9_HOLES,
                    AchievementCategory.MEASUREMENTS,
                    1,
                    DateTime.now().local,
                    UserType.Current,
                    "Taylor",
                    AchievementMetadata()
                )
            )

        },
        medias = run {
            // Three remote images, each with its own id and URL, giving the post a multi-image
            // media carousel.
            listOf(
                Media.Remote(
                    Media.Type.IMAGE,
                    "1",
                    "https://picsum.photos/1000/1600"
                ),
                Media.Remote(
                    Media.Type.IMAGE,
                    "3",
                    "https://picsum.photos/1200/1200"
                ),
                Media.Remote(
                    Media.Type.IMAGE,
                    "4",
                    "https://picsum.photos/1400/1000"
                )
            )

        },
        comments = roundComments,
        likesCount = 7,
        likesDisplayed = roundGolferDisplayed
    )

    /**
     * Passes every Member field positionally in constructor order, so reordering or inserting a
     * parameter shifts values into the wrong fields. With no arguments, it returns a public,
     * full-membership member that has a card id, first and last name, and an image, with every
     * other optional field null or false.
     */
    private fun createMember(
        networkId: Int? = null,
        renbeDorCardId: String = "123456789",
        firstName: String = "Jamie",
        lastName: String = "Rivers",
        imagePath: String = "https://picsum.photos/300/300",
        email: String? = null,
        username: String? = null,
        gender: Gender? = null,
        postalCode: String? = null,
        city: String? = null,
        province: String? = null,
        clubMembershipType: MembershipType = MembershipType.FULL,
        culture: String? = null,
        displayHandicap: String? = null,
        displayLowHandicap: String? = null,
        handicap: Double? = null,
        lowHandicap: Double? = null,
        friendsCount: FriendsCount? = null,
        defaultCourseId: Int? = null,
        defaultTeeId: Int? = null,
        expirationDate: Date? = null,
        clubName: String? = null,
        isHBHScoreRequired: Boolean = false,
        managementGroup: ManagementGroup? = null,
        isClubManagingUpgrades: Boolean = false,
        profileVisibility: MemberProfileVisibility = MemberProfileVisibility.PUBLIC,
        isProfileVisibilitySet: Boolean = false,
        birthDate: Date? = null,
        communications: Communications = Communications(false),
        myGolfYear: GolfYear? = null
    ) = Member(
        networkId,
        renbeDorCardId,
        firstName,
        lastName,
        imagePath,
        email,
        username,
        gender,
        postalCode,
        city,
        province,
        clubMembershipType,
        culture,
        displayHandicap,
        displayLowHandicap,
        handicap,
        lowHandicap,
        friendsCount,
        defaultCourseId,
        defaultTeeId,
        expirationDate,
        clubName,
        isHBHScoreRequired,
        managementGroup,
        isClubManagingUpgrades,
        profileVisibility,
        isProfileVisibilitySet,
        birthDate,
        communications,
        myGolfYear
    )

    /**
     * Returns a create-score section whose content switches between Score and NoScore depending on
     * showScoreFlow. The buttons write to that flow, so a preview can be clicked through both
     * states. For example, calling with postTotalEnabled = false and showScore = false yields
     * NoScore with the warning shown; tapping hole-by-hole then switches the content to Score, and
     * the delete button switches it back.
     */
    fun createScoreScoreSectionNoScore(
        postTotalEnabled: Boolean,
        showScore: Boolean
    ): CreateScoreItem.CreateScoreScoreSection {
        // Each call creates its own scope on Dispatchers.Main.immediate, which needs a main
        // dispatcher to be available. SupervisorJob keeps a failure in one child from cancelling
        // the scope's other children.
        val coroutineScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
        // Single source of truth for the section's state. It is captured by the content mapping
        // and by every button action below, so all of them read and write the same value.
        val showScoreFlow = MutableStateFlow(showScore)
        // The title is a constant flow, while the content is remapped from showScoreFlow inside
        // coroutineScope; each emitted Boolean builds a fresh content object with new buttons.
        val newSection = CreateScoreItem.CreateScoreScoreSection(
            title = stateFlowOf(
                "Your Score"
            ),
            content = showScoreFlow.mapToStateFlowEagerly(coroutineScope) { show ->
                if (show) {
                    // Shown when the flag is true. Its edit button displays the fixed text "82",
                    // and its round details are literal label and value strings that are not
                    // computed from that text. Only the delete button changes state, by setting
                    // the flag back to false.
                    CreateScoreScoreSectionContent.Score(
                        scoreButton = PilotButton(
                            stateFlowOf(
                                PilotTextImageContent(
                                    text = "82",
                                    image = PilotLocalImageContent(
                                        imageResource = GolfPilotImageResource.POST_SCORE_EDIT_SCORE_ICON
                                    )
                                )
                            ),
                            action = {}
                        ),
                        deleteButton = PilotButton(
                            stateFlowOf(
                                GolfPilotImageResource.POST_SCORE_DELETE_SCORE_ICON
                            ),
                            action = {
                                showScoreFlow.value = false
                            }
                        ),
                        roundDetails = stateFlowOf(
                            CreateScoreRoundDetails(
                                title = "Round details",
                                stats = listOf(
                                    CreateScoreRoundDetails.LabelValue("Adjusted gross score", "86"),
                                    CreateScoreRoundDetails.LabelValue("Gross score", "93"),
                                    CreateScoreRoundDetails.LabelValue("Score to par", "+20"),
                                    CreateScoreRoundDetails.LabelValue("Pars", "2"),
                                    CreateScoreRoundDetails.LabelValue("Bogeys", "5")
                                )
                            )
                        )
                    )
                } else {
                    // Shown when the flag is false. Both buttons set the flag to true. Only the
                    // post-total button receives an isEnabled flow, seeded from postTotalEnabled;
                    // the hole-by-hole button relies on PilotButton's default for that argument.
                    CreateScoreScoreSectionContent.NoScore(
                        postScoreButton = PilotButton(
                            stateFlowOf(
                                CreateScoreButtonContent(
                                    icon = GolfPilotImageResource.POST_SINGLE_SCORE_ICON,
                                    title = "Post total",
                                    subTitle = "Quickly enter your total score."
                                )
                            ),
                            isEnabled = MutableStateFlow(
                                postTotalEnabled
                            ),
                            action = {
                                showScoreFlow.value =
                                    true
                            }
                        ),
                        holeByHoleButton = PilotButton(
                            stateFlowOf(
                                CreateScoreButtonContent(
                                    icon = GolfPilotImageResource.POST_HOLE_BY_HOLE_ICON,
                                    title = "Post hole by hole",
                                    subTitle = "Enter your score for each holes."
                                )
                            ),
                            action = {
                                showScoreFlow.value = true
                            }
                        ),
                        warningMessage = if (!postTotalEnabled) {
                            // The warning is built only when postTotalEnabled is false, matching
                            // the disabled post-total button. When posting a total is allowed,
                            // warningMessage is null.
                            PilotTextImageContent(
                                text = "Your club requires hole-by-hole score posting for all members. Please post your score hole-by-hole.",
                                image = PilotLocalImageContent(GolfPilotImageResource.CREATE_SCORE_WARNING_ICON)
                            )
                        } else null
                    )
                }
            }
        )
        // The returned section keeps coroutineScope and showScoreFlow alive through its content
        // flow and button lambdas, so repeated calls produce independent sections that do not
        // share state.
        return newSection
    }
}
