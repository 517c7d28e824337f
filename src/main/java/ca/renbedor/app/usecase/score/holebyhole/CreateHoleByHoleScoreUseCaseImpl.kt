/*
 * Starts a hole-by-hole round for stroke play, match play or skins. Each public create method
 * turns the game setup into a game type, then calls createHoleByHoleScore, which waits for the
 * course and the logged-in member, fetches per-player tee details (max score and handicap strokes)
 * and builds the HoleByHoleScore. The score then goes to the score repository, with iGolf GPS data
 * when requested. The player index ties computeLowCourseHandicaps, getTeeDetails and
 * buildHoleByHoleScore together, so all three must keep the user at index 0 and the friends after
 * in input order. The GPS-map preference is a pass-through to the user preference repository.
 */
package ca.renbedor.app.usecase.score.holebyhole

import ca.renbedor.app.model.GameSetupScoringSettings
import ca.renbedor.app.model.GameSetupScoringType
import ca.renbedor.app.model.MatchPlayGameSettings
import ca.renbedor.app.model.MatchPlayGameType
import ca.renbedor.app.model.SkinsGameGameType
import ca.renbedor.app.usecase.game.MatchPlayTeamViewData
import ca.renbedor.app.extensions.data
import ca.renbedor.app.extensions.nowLocal
import ca.renbedor.app.extensions.safeCombineList
import ca.renbedor.app.helper.handicap.courseHandicapIntValue
import ca.renbedor.app.model.Course
import ca.renbedor.app.model.CourseTee
import ca.renbedor.app.model.HoleByHoleGameType
import ca.renbedor.app.model.HoleByHoleMatchPlay
import ca.renbedor.app.model.HoleByHolePlayer
import ca.renbedor.app.model.HoleByHoleScore
import ca.renbedor.app.model.HoleByHoleSkinsGame
import ca.renbedor.app.model.HoleScore
import ca.renbedor.app.model.HoleScoreMember
import ca.renbedor.app.model.Member
import ca.renbedor.app.model.RoundType
import ca.renbedor.app.model.ScoreVisibility
import ca.renbedor.app.model.TeeDetailsResponse
import ca.renbedor.app.model.User
import ca.renbedor.app.repository.CourseRepository
import ca.renbedor.app.repository.HoleByHoleScoreRepository
import ca.renbedor.app.repository.IGolfRepository
import ca.renbedor.app.repository.MemberRepository
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.repository.UserPreferenceRepository
import ca.renbedor.app.usecase.course.favorites.UserNotFound
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.soywiz.klock.Date
import com.soywiz.klock.DateTimeTz
import com.soywiz.klock.ISO8601

/**
 * Maps the match play setup screen choices to a MatchPlayGameType; a null result makes
 * createHoleByHoleMatchPlayGame reject before any repository call.
 */
internal fun buildMatchPlayGameType(
    teams: List<MatchPlayTeamViewData>,
    scoringSettings: GameSetupScoringSettings,
    scoringType: GameSetupScoringType?,
    gameSettings: MatchPlayGameSettings?
): MatchPlayGameType? {
    // Manual scoring wins over every other setting, so scoringType and gameSettings are ignored
    // here.
    if (scoringSettings == GameSetupScoringSettings.MANUAL) {
        return MatchPlayGameType.MANUAL_SCORING
    }
    if (scoringType == null) {
        return null // data returned not valid
    }
    // Counts players across all teams, so two teams of two give 4 and a four-ball; a one-on-one
    // match gives 2 and always takes a combined type.
    val isFourBall = teams.sumOf { it.players.size } == 4
    return when (scoringType) {
        GameSetupScoringType.GROSS -> {
            if (!isFourBall) {
                MatchPlayGameType.AUTOMATIC_GROSS_COMBINED
            } else {
                // In a four-ball a null gameSettings makes let yield null, so the whole function
                // returns null and the game is rejected; any setting other than COMBINED selects
                // the low-player type.
                gameSettings?.let {
                    if (it == MatchPlayGameSettings.COMBINED) {
                        MatchPlayGameType.AUTOMATIC_GROSS_COMBINED
                    } else {
                        MatchPlayGameType.AUTOMATIC_GROSS_LOW_PLAYER
                    }
                }
            }
        }

        else -> {
            if (!isFourBall) {
                MatchPlayGameType.AUTOMATIC_NET_SCORE_COMBINED
            } else {
                gameSettings?.let {
                    if (it == MatchPlayGameSettings.COMBINED) {
                        MatchPlayGameType.AUTOMATIC_NET_SCORE_COMBINED
                    } else {
                        MatchPlayGameType.AUTOMATIC_NET_SCORE_LOW_PLAYER
                    }
                }
            }
        }
    }
}

/**
 * Maps the skins setup choices to a SkinsGameGameType; manual scoring wins regardless of
 * scoringType, NET picks net, and any other non-null type picks gross.
 */
internal fun buildSkinGameSetting(
    scoringSettings: GameSetupScoringSettings,
    scoringType: GameSetupScoringType?
): SkinsGameGameType? {
    return when {
        scoringSettings == GameSetupScoringSettings.MANUAL -> {
            SkinsGameGameType.MANUAL_SCORING
        }
        scoringType == null -> {
            null // data returned not valid
        }
        scoringType == GameSetupScoringType.NET -> {
            SkinsGameGameType.AUTOMATIC_NET_SCORE
        }
        else -> {
            SkinsGameGameType.AUTOMATIC_GROSS
        }
    }
}

/**
 * Builds and starts hole-by-hole rounds from the repositories it is given; it keeps no state of
 * its own between calls.
 */
class CreateHoleByHoleScoreUseCaseImpl(
    private val courseRepository: CourseRepository,
    private val holeByHoleScoreRepository: HoleByHoleScoreRepository,
    private val memberRepository: MemberRepository,
    private val tokenRepository: TokenRepository,
    private val userPreferenceRepository: UserPreferenceRepository,
    private val iGolfRepository: IGolfRepository
) : CreateHoleByHoleScoreUseCase {
    /**
     * Stroke play carries no match or skins data and never fails on a tee details error; the round
     * then starts with empty max scores and handicap strokes.
     */
    override fun createHoleByHoleStrokePlay(
        courseId: Int,
        teeId: Int,
        roundType: RoundType,
        friendsViewData: List<StartRoundPlayerViewData>,
        downloadGpsData: Boolean
    ): Promise<Unit> =
        createHoleByHoleScore(
            courseId = courseId,
            teeId = teeId,
            roundType = roundType,
            friendsViewData = friendsViewData,
            downloadGpsData = downloadGpsData,
            gameType = HoleByHoleGameType.STROKE_PLAY,
            matchPlay = null,
            skinsGame = null,
            failedIfTeeDetailsError = false
        )

    override fun createHoleByHoleMatchPlayGame(
        courseId: Int,
        teeId: Int,
        roundType: RoundType,
        downloadGpsData: Boolean,
        teams: List<MatchPlayTeamViewData>,
        scoringSettings: GameSetupScoringSettings,
        scoringType: GameSetupScoringType?,
        gameSettings: MatchPlayGameSettings?
    ): Promise<Unit> {
        // Invalid settings reject the Promise at once, so no course, member or tee lookup happens.
        val gameType =
            buildMatchPlayGameType(
                teams = teams,
                scoringSettings = scoringSettings,
                scoringType = scoringType,
                gameSettings = gameSettings
            ) ?: return Promise.reject(Throwable("Invalid game settings"))

        // Tee details are required only when the chosen type needs net scores; otherwise a lookup
        // failure is tolerated.
        return createHoleByHoleScore(
            courseId = courseId,
            teeId = teeId,
            roundType = roundType,
            downloadGpsData = downloadGpsData,
            friendsViewData = teams.flatMap { it.players }.drop(1), // drop user
            failedIfTeeDetailsError = gameType.needsNetScore,
            gameType = HoleByHoleGameType.MATCH_PLAY,
            matchPlay =
                HoleByHoleMatchPlay(
                    teamSize = teams[0].players.size,
                    holeWinners = emptyMap(),
                    holeCount = if (roundType == RoundType.EIGHTEEN_HOLES) 18 else 9,
                    startHoleNumber = if (roundType == RoundType.OUT_NINE) 10 else 1,
                    gameType = gameType
                ),
            skinsGame = null
        )
    }

    /**
     * Same flow as match play, but friends come in as a list and the game data is a
     * HoleByHoleSkinsGame.
     */
    override fun createHoleByHoleSkinsGame(
        courseId: Int,
        teeId: Int,
        roundType: RoundType,
        friendsViewData: List<StartRoundPlayerViewData>,
        downloadGpsData: Boolean,
        skinAmounts: Map<Int, Int>,
        scoringSettings: GameSetupScoringSettings,
        scoringType: GameSetupScoringType?
    ): Promise<Unit> {
        val gameType =
            buildSkinGameSetting(scoringSettings = scoringSettings, scoringType = scoringType)
                ?: return Promise.reject(Throwable("Invalid game settings"))

        return createHoleByHoleScore(
            courseId = courseId,
            teeId = teeId,
            roundType = roundType,
            downloadGpsData = downloadGpsData,
            friendsViewData = friendsViewData,
            failedIfTeeDetailsError = gameType.needsNetScore,
            gameType = HoleByHoleGameType.SKINS_GAME,
            matchPlay = null,
            skinsGame =
                HoleByHoleSkinsGame(
                    skinAmounts = skinAmounts,
                    holeWinners = emptyMap(),
                    playersCount = friendsViewData.size + 1,
                    holeCount = if (roundType == RoundType.EIGHTEEN_HOLES) 18 else 9,
                    gameType = gameType
                )
        )
    }

    /**
     * Shared path for all game types: course and member are resolved first, then tee details, then
     * the score is built and started.
     */
    private fun createHoleByHoleScore(
        courseId: Int,
        teeId: Int,
        roundType: RoundType,
        friendsViewData: List<StartRoundPlayerViewData>,
        downloadGpsData: Boolean,
        failedIfTeeDetailsError: Boolean,
        gameType: HoleByHoleGameType,
        matchPlay: HoleByHoleMatchPlay?,
        skinsGame: HoleByHoleSkinsGame?
    ): Promise<Unit> =
        courseRepository.course(courseId).filterNotNull { it.data() }.let { course ->
            val user =
                tokenRepository.loggedUser.switchMap {
                    // Any logged-user state other than User.Value throws UserNotFound inside the
                    // stream; otherwise the member for that card id is followed.
                    when (it) {
                        is User.Value -> memberRepository.member(it.renbeDorCardId).filterNotNull { dataState -> dataState.data() }
                        else -> throw UserNotFound()
                    }
                }

            // The combine step needs both the course and the member before tee details can be
            // fetched, since handicaps need the member's handicap and the course tees.
            Promise.from(course.safeCombine(user)).onSuccessReturn {
                val course1 = it.first
                val user1 = it.second

                getTeeDetails(
                    course = course1,
                    member = user1,
                    teeId = teeId,
                    roundType = roundType,
                    friends = friendsViewData,
                    applyLowHandicap = matchPlay?.isNetScoring ?: false
                )
                    .onErrorReturn {
                        // When tee details are required the round is not started and
                        // FetchTeeInfoError is returned; otherwise an empty map lets every
                        // player's holes be built with null maxScore and handicapStroke.
                        if (failedIfTeeDetailsError) {
                            Promise.reject(FetchTeeInfoError())
                        } else {
                            Promise.resolve(emptyMap())
                        }
                    }
                    .onSuccessReturn { teeDetails ->
                        buildHoleByHoleScoreAndDownloadGPSDataIfNeeded(
                            course = course1,
                            member = user1,
                            teeId = teeId,
                            roundType = roundType,
                            friends = friendsViewData,
                            gameType = gameType,
                            matchPlay = matchPlay,
                            skinsGame = skinsGame,
                            teeDetails = teeDetails,
                            downloadGpsData = downloadGpsData
                        )
                    }
            }
        }

    /**
     * Builds the score, then starts it with or without GPS data depending on the flag and on which
     * iGolf ids the course has.
     */
    private fun buildHoleByHoleScoreAndDownloadGPSDataIfNeeded(
        course: Course,
        member: Member,
        teeId: Int,
        roundType: RoundType,
        friends: List<StartRoundPlayerViewData>,
        gameType: HoleByHoleGameType,
        matchPlay: HoleByHoleMatchPlay?,
        skinsGame: HoleByHoleSkinsGame?,
        downloadGpsData: Boolean,
        teeDetails: Map<Int, TeeDetailsResponse>
    ): Promise<Unit> {
        val holeByHoleScore =
            buildHoleByHoleScore(
                course = course,
                teeId = teeId,
                roundType = roundType,
                member = member,
                friendsViewData = friends,
                teeDetails = teeDetails,
                gameType = gameType,
                matchPlay = matchPlay,
                skinsGame = skinsGame
            )
        // Without a GPS request the round starts with null GPS data and no iGolf call is made.
        return if (!downloadGpsData) {
            holeByHoleScoreRepository.startHoleByHoleScore(holeByHoleScore = holeByHoleScore, gpsData = null)
        } else {
            when {
                // A single iGolf id takes precedence; split front and back ids are used only when
                // both are present.
                holeByHoleScore.course.iGolfId != null ->
                    downloadGPSData(
                        holeByHoleScore = holeByHoleScore,
                        iGolfId = holeByHoleScore.course.iGolfId
                    )
                holeByHoleScore.course.iGolfIdFront != null && holeByHoleScore.course.iGolfIdBack != null ->
                    downloadSplitGPSData(
                        holeByHoleScore = holeByHoleScore,
                        iGolfIdFront = holeByHoleScore.course.iGolfIdFront,
                        iGolfIdBack = holeByHoleScore.course.iGolfIdBack
                    )
                else ->
                    holeByHoleScoreRepository.startHoleByHoleScore(
                        holeByHoleScore = holeByHoleScore,
                        gpsData = null
                    ).onSuccessReturn { Promise.reject(NoGPSDataAvailable()) }
            }
        }
    }

    /**
     * Downloads GPS data for a course stored as separate front and back iGolf courses and starts
     * the round with it.
     */
    private fun downloadSplitGPSData(
        holeByHoleScore: HoleByHoleScore,
        iGolfIdFront: String,
        iGolfIdBack: String
    ) = iGolfRepository.downloadFrontAndBackGPSData(
        courseFrontId = iGolfIdFront,
        courseBackId = iGolfIdBack
    ).onSuccessReturn { gpsData ->
        holeByHoleScoreRepository.startHoleByHoleScore(
            holeByHoleScore = holeByHoleScore,
            gpsData = gpsData
        )
    }.onErrorReturn { error ->
        if (error is NoGPSDataAvailable) {
            // NoGPSDataAvailable still starts the round without GPS and then rejects with the same
            // error, matching the no-id case.
            holeByHoleScoreRepository.startHoleByHoleScore(holeByHoleScore = holeByHoleScore, gpsData = null)
                .onSuccessReturn { Promise.reject(NoGPSDataAvailable()) }
        } else {
            // Any other download error rejects with ErrorDownloadingGPSData and this path does not
            // start the round.
            Promise.reject(ErrorDownloadingGPSData())
        }
    }

    /**
     * Downloads GPS data for a single iGolf course id, with the same error handling as the split
     * download.
     */
    private fun downloadGPSData(
        holeByHoleScore: HoleByHoleScore,
        iGolfId: String
    ) = iGolfRepository.downloadGPSData(
        courseId = iGolfId,
        holesCount = if (holeByHoleScore.roundType == RoundType.NINE_HOLES) 9 else 18
    ).onSuccessReturn { gpsData ->
        holeByHoleScoreRepository.startHoleByHoleScore(
            holeByHoleScore = holeByHoleScore,
            gpsData = gpsData
        )
    }.onErrorReturn { error ->
        if (error is NoGPSDataAvailable) {
            holeByHoleScoreRepository.startHoleByHoleScore(
                holeByHoleScore = holeByHoleScore,
                gpsData = null
            ).onSuccessReturn { Promise.reject(NoGPSDataAvailable()) }
        } else {
            Promise.reject(ErrorDownloadingGPSData())
        }
    }

    /**
     * Fetches tee details for the user and every friend with a card id, keyed by player index so
     * buildHoleByHoleScore can look them up with the same index.
     */
    private fun getTeeDetails(
        course: Course,
        member: Member,
        teeId: Int,
        roundType: RoundType,
        friends: List<StartRoundPlayerViewData>,
        applyLowHandicap: Boolean
    ): Promise<Map<Int, TeeDetailsResponse>> {
        val courseHandicaps = computeLowCourseHandicaps(course, member, teeId, roundType, friends)
        // Only the slot matching the round type holds the lowest handicap; the other two are null.
        val (frontNineLow, backNineLow, totalLow) = minLowHandicaps(roundType, courseHandicaps)
        // Friends are indexed from 1 before filtering, so players without a card id are skipped
        // but keep their index; for friends [A, anonymous, B] the keys are 1 and 3, and index 2
        // gets no tee details.
        val playerTees =
            friends
                .mapIndexed { index, friend -> index + 1 to (friend.member?.renbeDorCardId to friend.teeId) }
                .mapNotNull { (p, cId) ->
                    val (card, friendTee) = cId
                    // A friend without a tee of their own uses the round's tee.
                    if (card != null) Triple(p, friendTee ?: teeId, card) else null
                }
                .toMutableList()

        // The user is inserted at index 0 with the round's tee, matching the order used when the
        // score is built.
        playerTees.add(0, Triple(0, teeId, member.renbeDorCardId))

        val teeDetails =
            playerTees.map { teeDetailsInput ->
                holeByHoleScoreRepository.teeDetailsHole(
                    teeId = teeDetailsInput.second,
                    renbeDorCardId = teeDetailsInput.third,
                    lowFrontCourseHandicap = lowHandicapForRoundTypes(listOf(RoundType.FRONT_NINE), applyLowHandicap, roundType, frontNineLow),
                    lowBackCourseHandicap = lowHandicapForRoundTypes(listOf(RoundType.OUT_NINE), applyLowHandicap, roundType, backNineLow),
                    lowCourseHandicap =
                        lowHandicapForRoundTypes(
                            listOf(RoundType.EIGHTEEN_HOLES, RoundType.NINE_HOLES),
                            applyLowHandicap,
                            roundType,
                            totalLow
                        )
                ).map { res -> teeDetailsInput.first to res }
            }

        // All per-player requests are combined into one list and turned into a map from player
        // index to TeeDetailsResponse.
        return Promise.from(teeDetails.safeCombineList().map { it.toMap() })
    }

    /**
     * Computes course handicaps in player order, user first, with null entries where a handicap
     * cannot be computed.
     */
    private fun computeLowCourseHandicaps(
        course: Course,
        member: Member,
        teeId: Int,
        roundType: RoundType,
        friends: List<StartRoundPlayerViewData>
    ): MutableList<Int?> {
        val userCourseTee = course.getCourseTee(teeId)
        // The user's handicap comes from displayHandicap, while friends use the handicap on their
        // member; anonymous friends pass a null handicap index.
        val userCourseHandicap =
            courseHandicapIntValue(
                handicapIndex = member.displayHandicap,
                slope = userCourseTee?.slope,
                rating = userCourseTee?.ratingForRoundType(roundType),
                par = userCourseTee?.parForRoundType(roundType),
                isNineHoles = roundType.isNineHoles
            )
        return friends
            .map {
                // A friend's handicap uses their own tee, falling back to the round's tee as in
                // getTeeDetails.
                val courseTee = course.getCourseTee(it.teeId ?: teeId)
                courseHandicapIntValue(
                    handicapIndex = it.member?.handicap,
                    slope = courseTee?.slope,
                    rating = courseTee?.ratingForRoundType(roundType),
                    par = courseTee?.parForRoundType(roundType),
                    isNineHoles = roundType.isNineHoles
                )
            }
            .toMutableList()
            .also {
                // Inserting at index 0 keeps the user first so the list lines up with playerTees.
                it.add(0, userCourseHandicap)
            }
    }

    /**
     * Nulls are dropped before taking the minimum; for handicaps [12, null, 7] the result is "7",
     * placed in the slot for the round type.
     */
    private fun minLowHandicaps(
        roundType: RoundType,
        courseHandicaps: MutableList<Int?>
    ): Triple<String?, String?, String?> {
        // An empty or all-null list yields null, so no low handicap is sent.
        val minLow = courseHandicaps.filterNotNull().minOrNull()?.toString()
        return when (roundType) {
            RoundType.FRONT_NINE -> Triple(minLow, null, null)
            RoundType.OUT_NINE -> Triple(null, minLow, null)
            else -> Triple(null, null, minLow)
        }
    }

    /**
     * Returns the low handicap only for matching round types when low handicaps are enabled, and
     * null in every other case.
     */
    private fun lowHandicapForRoundTypes(
        roundTypes: List<RoundType>,
        applyLowHandicap: Boolean,
        roundType: RoundType,
        minLowHandicap: String?
    ): String? {
        return if (applyLowHandicap && roundTypes.contains(roundType)) {
            minLowHandicap
        } else {
            null
        }
    }

    /**
     * Reads the GPS-map preference straight from the preference repository.
     */
    override fun useGpsMap(): Boolean = userPreferenceRepository.useGpsMap

    override fun saveUseGpsMap(useGpsMap: Boolean) {
        userPreferenceRepository.useGpsMap = useGpsMap
    }

    /**
     * Assembles the round with the user at index 0 followed by the friends in input order, each
     * with their tee, yardage and initial per-hole scores.
     */
    private fun buildHoleByHoleScore(
        course: Course,
        teeId: Int,
        roundType: RoundType,
        member: Member,
        friendsViewData: List<StartRoundPlayerViewData>,
        teeDetails: Map<Int, TeeDetailsResponse>,
        gameType: HoleByHoleGameType,
        matchPlay: HoleByHoleMatchPlay?,
        skinsGame: HoleByHoleSkinsGame?
    ): HoleByHoleScore {
        // The logged-in member is wrapped as player data so it goes through the same mapping as
        // the friends.
        val members = mutableListOf(StartRoundPlayerViewData.buildScoreMember(StartRoundMember.fromMember(member)))
        members.addAll(friendsViewData)
        val date = Date.nowLocal()
        // The game date is a local calendar date, while the start date is the local time formatted
        // as a UTC ISO 8601 string.
        val dateTimeTz = DateTimeTz.nowLocal()
        val dateTimeUtc = dateTimeTz.format(ISO8601.DATETIME_UTC_COMPLETE)

        return HoleByHoleScore(
            gameDate = date,
            startDate = dateTimeUtc,
            null,
            course = course,
            roundType = roundType,
            gameType = gameType,
            false,
            playerList =
                members.mapIndexed { index, score ->
                    val scoreMember =
                        (
                            score.member?.toMember()
                                ?: HoleScoreMember(
                                    firstName = score.anonymousPlayerName,
                                    email = score.anonymousPlayerEmail
                                )
                            )
                    // A player without a tee of their own plays the round's tee, and that tee
                    // supplies the name, yardage and holes.
                    val playerTeeId = score.teeId ?: teeId
                    val courseTee = course.getCourseTee(playerTeeId)
                    HoleByHolePlayer(
                        uniqueId = score.uniqueId,
                        member = scoreMember,
                        teeId = playerTeeId,
                        teeName = courseTee?.name,
                        yardage = courseTee?.yardage,
                        scoreList =
                            buildInitialScoreList(
                                courseTee = courseTee,
                                roundType = roundType,
                                teeDetails = teeDetails[index]
                            )
                    )
                },
            false,
            skinsGame = skinsGame,
            matchPlay = matchPlay,
            visibility = ScoreVisibility.PUBLIC
        )
    }

    /**
     * Builds empty hole scores for the holes played, with par, max score and handicap stroke
     * filled from the tee data when present.
     */
    private fun buildInitialScoreList(
        courseTee: CourseTee?,
        roundType: RoundType,
        teeDetails: TeeDetailsResponse?
    ): List<HoleScore> {
        return when (roundType) {
            // Nine-hole and front-nine rounds take the first 9 holes and need at least 9; OUT_NINE
            // takes indexes 9 to 17 and needs at least 18, so a 9-hole tee yields an empty list.
            RoundType.FRONT_NINE,
            RoundType.NINE_HOLES -> courseTee?.holes?.takeIf { it.getOrNull(8) != null }?.subList(0, 9)
            RoundType.OUT_NINE -> courseTee?.holes?.takeIf { it.getOrNull(17) != null }?.subList(9, 18)
            else -> courseTee?.holes
        }?.map { hole ->
            HoleScore(
                number = hole.number,
                par = hole.par ?: 0,
                maxScore = teeDetails?.maxScoreForHole(hole.number, roundType),
                handicapStroke = teeDetails?.handicapStrokeForHole(hole.number, roundType)
            )
        } ?: emptyList()
    }
}
