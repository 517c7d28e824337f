/*
 * Holds the screen names reported to analytics, one string constant per screen or dialog, grouped
 * by feature area. Values are sent exactly as written, so their casing and spacing, not the
 * identifiers, decide how screens show up in reports.
 */
package ca.renbedor.app.analytics

object AnalyticsScreenNames {
    const val dialog = "dialog"
    const val tabBar = "tabBar"

    const val kioskRoot = "kioskRoot"
    const val kioskHome = "kioskHome"
    const val kioskTournamentLeaderboard = "kioskTournamentLeaderboard"
    const val kioskTournamentMap = "kioskTournamentMap"
    const val kioskTournamentTeeTimes = "kioskTournamentTeeTimes"

    const val myProfile = "myProfile"
    /**
     * Several values differ from their identifiers in case or wording, such as Profile with a
     * capital letter here and hdcpGraph on the next line. Match report data by the string value,
     * not the identifier.
     */
    const val profile = "Profile"
    const val memberHandicapHistory = "hdcpGraph"

    const val startRound = "startRound"
    const val startRoundAddPlayer = "startRoundAddPlayer"
    const val addGolfer = "addGolfer"
    /**
     * The reported value is viewAnotherGolferProfile, which is distinct from the myProfile value
     * above even though this identifier is shorter.
     */
    const val golferProfile = "viewAnotherGolferProfile"
    const val startRoundFollowingSearch = "startRoundFollowingSearch"
    const val startRoundGolfersSearchTabs = "startRoundGolfersSearchTabs"
    const val startRoundGamesSelector = "startRoundGamesSelector"
    const val startRoundGolfersSearch = "startRoundGolfersSearch"
    const val startRoundSkinsGameSetup = "startRoundSkinsGameSetup"
    const val startRoundCourseSearch = "startRoundCourseSearch"
    const val addPlayerSelectTee = "addPlayerSelectTee"

    const val moreTab = "moreTab"
    /**
     * The home tab reports as homeFeedSection, not homeTab.
     */
    const val homeTab = "homeFeedSection"
    const val golfersSearch = "golfersSearch"
    const val golfersSearchCourseHandicap = "golfersSearchCourseHandicap"
    const val golfersSearchTabs = "golfersSearchTabs"
    const val gamesRules = "gamesRules"
    const val gamesMatchPlaySetup = "gamesMatchPlaySetup"
    const val courseHandicapCalculator = "courseHandicapCalculator"
    const val courseHandicap = "courseHandicap"
    /**
     * These four values contain spaces and capital letters, unlike the camel-case names around
     * them, so they must be matched exactly as written.
     */
    const val scoreSummaryShare = "Score summary"
    const val receiveScorecard = "Receive scorecard"
    const val sendScorecard = "Send scorecard"
    const val socialRound = "Social round"
    /**
     * RoundSocials and Social round above are two separate reported names despite their similar
     * wording.
     */
    const val roundSocials = "RoundSocials"
    const val scorecard = "scorecard"

    // Memberships
    const val membershipBenefits = "membershipBenefits"
    const val membershipCard = "membershipCard"

    // More
    const val rootOrderFood = "RootOrderFood"
    const val ticketmaster = "ticketmaster"

    // Post-A-Score
    const val editingScoreSummary = "editingScoreSummary"
    /**
     * postAScore and holeByHole below hold the same text as the like-named constants in
     * AnalyticsParametersValue. There they are parameter values; here they are screen names.
     */
    const val postAScore = "postAScore"
    const val editPostAScore = "editPostAScore"
    const val holeByHoleScoring = "holeByHoleScoring"
    const val roundSummary = "roundSummary"
    const val roundSummaryProgress = "roundSummaryProgress"
    /**
     * This value differs from the spaced Score summary value of scoreSummaryShare, so the two
     * report as separate screens.
     */
    const val scoreSummary = "scoreSummary"

    // Tournament
    const val tournamentHome = "tournamentHome"
    const val tournamentActivityDetails = "tournamentActivityDetails"
    const val tournamentLeaderboard = "tournamentLeaderboard"
    const val tournamentMap = "tournamentMap"
    const val tournamentMore = "tournamentMore"
    const val tournamentCourseDetails = "tournamentCourseDetails"
    const val resetUsername = "resetUsername"
    const val loginPage = "loginPage"

    // Login
    const val loginWelcomePage = "loginWelcomePage"

    // Create Account
    const val createAccountUserInfo = "createAccountUserInfo"

    // Reset Password
    const val resetPasswordAskUsernameEmail = "resetPasswordAskUsernameEmail"

    // My Golfers
    const val followingSearch = "followingSearch"
    const val followersSearch = "followersSearch"
    const val followingFollowersSearch = "followingFollowersSearch"

    // Edit Profile
    const val editProfile = "editProfile"

    // Courses
    const val coursesTab = "coursesTab"
    const val coursesAdvancedSearch = "coursesAdvancedSearch"
    const val coursesSearchFilter = "coursesSearchFilter"
    const val coursesMapSearch = "coursesMapSearch"

    // Course Details
    const val courseDetails = "courseDetails"
    const val holeByHole = "holeByHole"
    const val courseDetailsScorecard = "courseDetailsScorecard"

    // Account Settings
    const val accountInformation = "accountInformation"
    const val changePassword = "changePassword"
    const val deleteAccount = "deleteAccount"

    const val createAccountEmailAndPassword = "createAccountEmailAndPassword"
    const val resetPasswordChangePassword = "resetPasswordChangePassword"
    const val resetPasswordLoginCode = "resetPasswordLoginCode"

    const val reportProblem = "reportProblem"
    const val userAgreement = "userAgreement"

    // watch
    const val watchStart = "watchStart"
    const val watchScore = "watchScore"
    const val watchHole = "watchHole"
    const val watchDistances = "watchDistances"

    // Create Account Final Step
    const val createAccountFinalStep = "createAccountFinalStep"

    // Tournament screens
    const val tournamentHoleDetails = "tournamentHoleDetails"
    const val tournamentTeeTimes = "tournamentTeeTimes"
    const val tournamentPlayerDetails = "tournamentPlayerDetails"
    const val tournamentPOIDetails = "tournamentPOIDetails"
    /**
     * Capitalized, unlike the other names in this group.
     */
    const val createPost = "CreatePost"
}
