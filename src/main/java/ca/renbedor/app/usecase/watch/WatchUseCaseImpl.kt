/*
 * Serves watch requests from the hole-by-hole score repository. A read combines the stored score,
 * the GPS data and the current location once into a GameData, computing one green location per
 * course tee hole. Each edit takes the current score once and changes the main player's score for
 * one hole. It then writes the whole score back through one shared helper, which also refreshes
 * the end date and game score. Edits do nothing when no score is stored or the hole has no score.
 */
package ca.renbedor.app.usecase.watch

import ca.renbedor.app.model.FairwaysShotType
import ca.renbedor.app.model.GreenLocationsList
import ca.renbedor.app.model.HoleByHolePlayer
import ca.renbedor.app.model.HoleByHoleScore
import ca.renbedor.app.model.HoleScore
import ca.renbedor.app.model.withGameScoreUpdatedIfNeeded
import ca.renbedor.app.repository.HoleByHoleScoreRepository
import ca.renbedor.app.service.location.Location
import ca.renbedor.app.service.location.LocationService
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.score.holebyhole.HoleByHoleScoreUseCase
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

class WatchUseCaseImpl(
    private val holeByHoleScoreUseCase: HoleByHoleScoreUseCase,
    private val holeByHoleScoreRepository: HoleByHoleScoreRepository,
    private val locationService: LocationService
) : WatchUseCase {
    override fun gameDataChanged(): Publisher<Unit> =
        holeByHoleScoreRepository.scoreUpdatedByApplication()

    /**
     * The promise resolves from one combined emission. A location failure resolves to
     * Location.NoValue, so the read still succeeds without a position.
     */
    override fun getLatestGameData(): Promise<GameData> = Promise.from(
        safeCombine(
            holeByHoleScoreRepository.holeByHoleScore(),
            holeByHoleScoreRepository.gpsData(),
            locationService.fetchCurrentLocation().onErrorReturn { Promise.resolve(Location.NoValue) }
        )
    ).onSuccessReturn { (score, gpsData, currentLocation) ->
        val holeByHoleScore = score.value
        // A null score leaves holes null, which selects the empty list below.
        val holes = holeByHoleScore?.allCourseTeeHoles()
        val greenLocations = if (holeByHoleScore != null && holes != null) {
            // One green location entry per course tee hole, each using that hole's own yardage.
            holes.map { hole ->
                holeByHoleScoreUseCase.getGreenLocations(
                    hole.number,
                    hole.yardage,
                    currentLocation,
                    gpsData.value
                )
            }
        } else {
            emptyList()
        }

        // The score is passed through as it is, even when empty, while the green locations are
        // always wrapped in a present Optional.
        Promise.resolve(
            GameData(
                score,
                Optional(GreenLocationsList(greenLocations))
            )
        )
    }

    override fun updateGrossScore(holeNumber: Int, valueToAdd: Int) {
        // Each edit works on the single current value taken by the promise.
        Promise.from(holeByHoleScoreRepository.holeByHoleScore()).onSuccess {
            it.value?.let { holeByHoleScore ->
                val player = holeByHoleScore.mainPlayer
                // A hole with no gross starts from par when the delta is positive and from par
                // minus one otherwise. For example, par 4 with +1 gives 4, and with -1 gives 3. An
                // existing gross simply adds the delta, e.g. 5 + -1 = 4, with no lower bound
                // applied here.
                player.getScore(holeNumber)?.let { score ->
                    score.withGrossUpdated(
                        score.gross?.let { gross -> gross + valueToAdd }
                            ?: if (valueToAdd > 0) {
                                score.par
                            } else {
                                score.par - 1
                            }
                    )
                }?.let { updatedScore ->
                    updateHoleByHoleScoreWithNewScore(holeByHoleScore, player, updatedScore)
                }
            }
        }
    }

    override fun updatePuttScore(holeNumber: Int, valueToAdd: Int) {
        Promise.from(holeByHoleScoreRepository.holeByHoleScore()).onSuccess {
            it.value?.let { holeByHoleScore ->
                val player = holeByHoleScore.mainPlayer
                // Missing putts become 1 whatever the delta's sign. Existing putts add the delta,
                // e.g. 2 + 1 = 3.
                player.getScore(holeNumber)?.let { score ->
                    score.putts?.let { putts -> score.withPuttsUpdated(putts + valueToAdd) }
                        ?: score.withPuttsUpdated(1)
                }?.let { updatedScore -> updateHoleByHoleScoreWithNewScore(holeByHoleScore, player, updatedScore) }
            }
        }
    }

    override fun updateFairwayShotType(holeNumber: Int, fairwaysShotType: FairwaysShotType) {
        Promise.from(holeByHoleScoreRepository.holeByHoleScore()).onSuccess {
            it.value?.let { holeByHoleScore ->
                val player = holeByHoleScore.mainPlayer
                // The new shot type replaces any earlier value rather than accumulating.
                player.getScore(holeNumber)?.let { score ->
                    score.withFairwaysUpdated(fairwaysShotType)
                }?.let { updatedScore ->
                    updateHoleByHoleScoreWithNewScore(holeByHoleScore, player, updatedScore)
                }
            }
        }
    }

    override fun updateHoleIndex(holeNumber: Int) {
        // Only the displayed hole index changes, and scores are left untouched.
        holeByHoleScoreRepository.updateDisplayedHoleIndex(holeNumber)
    }

    private fun updateHoleByHoleScoreWithNewScore(
        holeByHoleScore: HoleByHoleScore,
        player: HoleByHolePlayer,
        updatedScore: HoleScore
    ) {
        // Rebuilds the score from the player outward, then updates the end date and game score if
        // needed before the whole score is saved.
        holeByHoleScoreRepository.updateHoleByHoleScore(
            holeByHoleScore.withPlayerUpdated(player.withScoreUpdated(updatedScore))
                .withEndDateUpdatedIfNeeded().withGameScoreUpdatedIfNeeded(),
            true
        )
    }
}
