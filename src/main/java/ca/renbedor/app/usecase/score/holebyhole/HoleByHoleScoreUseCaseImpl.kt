/*
 * Serves hole-by-hole scoring from one of two sources, chosen by isEditing: the member score
 * history being edited, or the live round score together with its GPS data. Reads come out as one
 * shared stream of score and GPS pairs. Writes go either into the edited history or to the score
 * repository. Changing the round type reads the logged user and the current score, fetches tee
 * details for affiliated courses, rebuilds each player's hole list and writes the result through
 * updateHoleByHoleScore. Green locations combine a hole's GPS data with the user's position, and
 * fall back to the hole start when the user has no position or is too far from the flag.
 */
package ca.renbedor.app.usecase.score.holebyhole

import ca.renbedor.app.helper.location.metersToYards
import ca.renbedor.app.model.CourseTee
import ca.renbedor.app.model.GameScoreDetail
import ca.renbedor.app.model.GreenLocations
import ca.renbedor.app.model.HoleByHolePlayer
import ca.renbedor.app.model.HoleByHoleScore
import ca.renbedor.app.model.HoleScore
import ca.renbedor.app.model.RoundType
import ca.renbedor.app.model.TeeDetailsResponse
import ca.renbedor.app.model.User
import ca.renbedor.app.model.igolf.IGolfGPSData
import ca.renbedor.app.repository.EditMemberScoreHistoryRepository
import ca.renbedor.app.repository.HoleByHoleScoreRepository
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.service.location.Location
import ca.renbedor.app.service.location.LocationService
import ca.renbedor.app.viewmodels.score.holebyhole.HoleByHoleViewModelController
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

/**
 * isEditing is a var, so each call reads its current value. Switching it changes which repository
 * later calls read from and write to, but publishers that were already returned keep their source.
 */
class HoleByHoleScoreUseCaseImpl(
    override var isEditing: Boolean,
    private val holeScoreRepository: HoleByHoleScoreRepository,
    private val editMemberScoreHistoryRepository: EditMemberScoreHistoryRepository,
    private val tokenRepository: TokenRepository,
    private val locationService: LocationService
): HoleByHoleScoreUseCase {

    override val isLocationEnabled: Publisher<Boolean> = locationService.locationIsAllowed()
    override val updateDisplayedHoleIndex: Publisher<Int> = holeScoreRepository.updateDisplayedHoleIndex

    override fun holeByHoleScoreAndGPS(): Publisher<Pair<HoleByHoleScore, IGolfGPSData?>> {
        return (if(isEditing) {
            editMemberScoreHistoryRepository.memberScoreHistoryInEditing()
                .filterNotNull {
                    it.memberScoreHistory.gameScoreDetail?.holeByHole
                }
                .map { holeByHole ->
                    Pair<HoleByHoleScore, IGolfGPSData?>(holeByHole, null)
                }
        } else {
            // safeCombine pairs the latest value of each stream, and each value may be empty.
            holeScoreRepository.holeByHoleScore().safeCombine(
                holeScoreRepository.gpsData()
            ).filter {
                // Emissions that do not yet have a score are dropped, so the !! below cannot fail.
                it.first.value != null
            }.map {
                Pair(it.first.value!!, it.second.value)
            }
        }).shared()
    }

    override fun updateHoleByHoleScore(holeByHoleScore: HoleByHoleScore): Promise<HoleByHoleScore> {
        return if(isEditing) {
            // Takes the current edited history, writes the updated copy back, then resolves with
            // the given score unchanged.
            Promise.from(editMemberScoreHistoryRepository.memberScoreHistoryInEditing()).onSuccessReturn { memberScoreHistoryShowCompleted  ->
                val gameScoreDetail = memberScoreHistoryShowCompleted.memberScoreHistory.gameScoreDetail?.withHoleByHoleUpdated(holeByHoleScore) ?: GameScoreDetail(holeByHoleScore)
                editMemberScoreHistoryRepository.updateMemberScoreHistoryInEditing(
                    memberScoreHistoryShowCompleted.withMemberScoreHistoryUpdate(
                        memberScoreHistoryShowCompleted.memberScoreHistory.withMemberScoreHistoryUpdate(gameScoreDetail)
                    )
                )
                Promise.from(holeByHoleScore.just())
            }
        } else {
            holeScoreRepository.updateHoleByHoleScore(holeByHoleScore)
        }
    }

    override fun updateRoundType(roundType: RoundType): Promise<HoleByHoleScore> {
        return if(isEditing) {
            // Round type changes are refused while a history is being edited.
            Promise.reject(Throwable(""))
        } else {
            Promise.from(tokenRepository.loggedUser.safeCombine(holeScoreRepository.holeByHoleScore()))
                .onSuccessReturn { (loggedUser, holeByHoleScoreValue) ->
                    val holeByHoleScore = holeByHoleScoreValue.value ?: throw Throwable()
                    val courseTee = holeByHoleScore.getMainPlayerCourseTee() ?: throw Throwable()
                    if (loggedUser !is User.Value) throw Throwable()
                    // Only affiliated courses fetch tee details. If the fetch fails, the update
                    // still runs, only without max scores and handicap strokes.
                    if(holeByHoleScore.course.isRenbeDorAffiliated) {
                        holeScoreRepository.teeDetailsHole(courseTee.id, loggedUser.renbeDorCardId, null, null, null)
                            .onSuccessReturn { teeDetailsResponse ->
                                updateHoleByHole(roundType, courseTee, holeByHoleScore, teeDetailsResponse)
                            }.onErrorReturn {
                                updateHoleByHole(roundType, courseTee, holeByHoleScore, null)
                            }
                    } else {
                        updateHoleByHole(roundType, courseTee, holeByHoleScore, null )
                    }
                }
        }
    }

    private fun updateHoleByHole(roundType: RoundType, courseTee: CourseTee, holeByHoleScore: HoleByHoleScore, teeDetails: TeeDetailsResponse?): Promise<HoleByHoleScore> {
        // Throws when the score has no players at all. An empty hole selection does not throw
        // here.
        val holeByHolePlayers = buildHoleByHolePlayersWithNewRoundType(roundType, courseTee, holeByHoleScore, teeDetails).takeIf { it.isNotEmpty() } ?: throw Throwable()
        // Copies every field except roundType and playerList.
        return updateHoleByHoleScore(
            HoleByHoleScore(
                gameDate = holeByHoleScore.gameDate,
                startDate = holeByHoleScore.startDate,
                endDate = holeByHoleScore.endDate,
                course = holeByHoleScore.course,
                roundType = roundType,
                gameType = holeByHoleScore.gameType,
                playedAlone = holeByHoleScore.playedAlone,
                playerList = holeByHolePlayers,
                isTournament = holeByHoleScore.isTournament,
                skinsGame = holeByHoleScore.skinsGame,
                matchPlay = holeByHoleScore.matchPlay,
                visibility = holeByHoleScore.visibility
            )
        )
    }

    private fun buildHoleByHolePlayersWithNewRoundType(roundType: RoundType, courseTee: CourseTee, holeByHoleScore: HoleByHoleScore,teeDetails: TeeDetailsResponse?): List<HoleByHolePlayer> {
        val selectedHoles = (when(roundType) {
            // For an 18-hole tee, FRONT_NINE keeps holes at indexes 0 to 8 and OUT_NINE keeps
            // indexes 9 to 17. A 9-hole tee with OUT_NINE yields an empty list, so every player
            // ends up with an empty score list.
            RoundType.FRONT_NINE, RoundType.NINE_HOLES -> courseTee.holes.takeIf { it.size > 8 }?.subList(0, 9)
            RoundType.OUT_NINE -> courseTee.holes.takeIf { it.size > 17 }?.subList(9, 18)
            else -> courseTee.holes
        }) ?: listOf()

        return holeByHoleScore.playerList
            .mapIndexed { playerIndex, holeByHolePlayer ->
                val holes =  selectedHoles.map {
                    // An existing score keeps its strokes; only its handicap stroke and max score
                    // are replaced. For players other than the main player, both are set to null.
                    val currentHoleScore = holeByHolePlayer.getScore(it.number)
                    // Only the main player gets the tee's max score and handicap strokes
                    val maxScore =
                        if(playerIndex == 0) { teeDetails?.maxScoreForHole(it.number, roundType) }
                        else { null }
                    val handicapStroke =
                        if(playerIndex == 0) { teeDetails?.handicapStrokeForHole(it.number, roundType) }
                        else { null }

                    // Holes that have no score yet are created fresh, with par 0 when the tee
                    // gives no par.
                    currentHoleScore?.copy(handicapStroke = handicapStroke, maxScore = maxScore) ?: HoleScore(
                        number = it.number,
                        par = it.par ?: 0,
                        maxScore = maxScore,
                        handicapStroke = handicapStroke
                    )
                }
                // Every player is moved onto the main player's tee.
                HoleByHolePlayer(
                    uniqueId = holeByHolePlayer.uniqueId,
                    member = holeByHolePlayer.member,
                    teeId = courseTee.id,
                    teeName = courseTee.name,
                    yardage = courseTee.yardage,
                    scoreList = holes
                )
            }
    }

    override fun distanceBetweenInMeters(
        location1: Location.Value,
        location2: Location.Value
    ): Double {
        return locationService.distanceBetweenInMeters(location1, location2)
    }

    override fun deleteRound(): Promise<Unit> {
        return holeScoreRepository.deleteHoleByHoleScore()
    }

    override fun getGreenLocations(
        holeNumber: Int,
        fallbackDistance: Int?,
        userLocation: Location,
        gpsData: IGolfGPSData?
    ): GreenLocations {

        // This fallback-only result is returned when the hole has no GPS data or lacks a start or
        // flag location.
        val greenLocations = GreenLocations(
            holeNumber,
            fallbackBallLocation = userLocation as? Location.Value,
            fallbackYardage = fallbackDistance
        )

        gpsData?.gpsDataForHole(holeNumber)?.let { greenCoords ->
            val fallbackLocation = gpsData.startHoleLocation(holeNumber) ?: return greenLocations
            val flagLocation = gpsData.flagLocation(holeNumber) ?: return greenLocations

            return GreenLocations(
                holeNumber = holeNumber,
                front = Location.Value(greenCoords.frontLat, greenCoords.frontLon),
                center = Location.Value(greenCoords.centerLat, greenCoords.centerLon),
                back = Location.Value(greenCoords.backLat, greenCoords.backLon),
                fallbackBallLocation = getBallLocation(
                    userLocation = userLocation,
                    fallbackLocation = fallbackLocation,
                    flagLocation = flagLocation
                ),
                fallbackYardage = fallbackDistance
            )
        }

        return greenLocations
    }

    private fun getBallLocation(
        userLocation: Location,
        fallbackLocation: Location.Value,
        flagLocation: Location.Value
    ): Location.Value {
        // With no user position, the hole start is used. Otherwise the user-to-flag distance in
        // yards is compared with the controller's threshold; a user farther away than the
        // threshold gets the hole start instead of their own position.
        return when(userLocation) {
            Location.NoValue -> fallbackLocation
            is Location.Value -> {
                val greenDistance = metersToYards(distanceBetweenInMeters(userLocation, flagLocation))
                if(greenDistance > HoleByHoleViewModelController.MAX_METERS_TO_USE_USER_LOCATION) {
                    fallbackLocation
                } else {
                    userLocation
                }
            }
        }
    }
}
