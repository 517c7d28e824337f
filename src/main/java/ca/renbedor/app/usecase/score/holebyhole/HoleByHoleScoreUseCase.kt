/*
 * Defines operations on a round in progress: deleting it, saving an edited score or round type,
 * streaming the score with its optional iGolf GPS data, and computing green locations and
 * distances from the user's location. It also exposes an editing flag, the hole index to display
 * and whether location is enabled.
 */
package ca.renbedor.app.usecase.score.holebyhole

import ca.renbedor.app.model.GreenLocations
import ca.renbedor.app.model.HoleByHoleScore
import ca.renbedor.app.model.RoundType
import ca.renbedor.app.model.igolf.IGolfGPSData
import ca.renbedor.app.service.location.Location

import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlin.Pair
import kotlin.Unit

import org.reactivestreams.Publisher

interface HoleByHoleScoreUseCase {

    fun deleteRound(): Promise<Unit>
    fun updateHoleByHoleScore(holeByHoleScore: HoleByHoleScore): Promise<HoleByHoleScore>
    fun updateRoundType(roundType: RoundType): Promise<HoleByHoleScore>

    var isEditing: Boolean

    val updateDisplayedHoleIndex: Publisher<Int>

    fun holeByHoleScoreAndGPS(): Publisher<Pair<HoleByHoleScore, IGolfGPSData?>>

    fun getGreenLocations(holeNumber: Int, fallbackDistance: Int?, userLocation: Location, gpsData: IGolfGPSData?): GreenLocations
    fun distanceBetweenInMeters(location1: Location.Value, location2: Location.Value): Double

    val isLocationEnabled: Publisher<Boolean>
}
