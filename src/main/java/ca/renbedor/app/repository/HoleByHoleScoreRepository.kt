/*
 * Declares the contract for an ongoing hole-by-hole scoring session. The current score, GPS data,
 * attached media and the displayed hole index are observed as Publishers, while starting,
 * updating, deleting and submitting the session are one-shot Promises. Absence is modelled with
 * Optional rather than null. Scorecards can also be received, accepted with a ScoreVisibility or
 * declined, and sent for a given score.
 */
package ca.renbedor.app.repository

import ca.renbedor.app.http.requestbody.ProvisionalScore
import ca.renbedor.app.model.HealthStatsContainer
import ca.renbedor.app.model.HoleByHoleScore
import ca.renbedor.app.model.Media
import ca.renbedor.app.model.ScoreVisibility
import ca.renbedor.app.model.TeeDetailsResponse
import ca.renbedor.app.model.igolf.IGolfGPSData
import ca.renbedor.app.stream.Optional
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

interface HoleByHoleScoreRepository {
    fun holeByHoleScore(): Publisher<Optional<HoleByHoleScore>>
    fun hasOngoingHoleByHoleScore(): Publisher<Boolean>
    fun startHoleByHoleScore(holeByHoleScore: HoleByHoleScore, gpsData: IGolfGPSData?): Promise<Unit>
    /**
     * updateByWatch defaults to false, and the Promise yields a HoleByHoleScore rather than Unit.
     */
    fun updateHoleByHoleScore(
        holeByHoleScore: HoleByHoleScore,
        updateByWatch: Boolean = false
    ): Promise<HoleByHoleScore>
    fun deleteHoleByHoleScore(): Promise<Unit>
    /**
     * healthStats may be null; progress receives Double values while submitting, and the result is
     * a SubmitHoleByHoleScoreOutcome.
     */
    fun submitHoleByHoleScore(
        healthStats: HealthStatsContainer?,
        progress: (Double) -> Unit
    ): Promise<SubmitHoleByHoleScoreOutcome>
    fun teeDetailsHole(
        teeId: Int,
        renbeDorCardId: String,
        lowFrontCourseHandicap: String?,
        lowBackCourseHandicap: String?,
        lowCourseHandicap: String?
    ): Promise<TeeDetailsResponse>
    fun medias(): Publisher<List<Media>>
    fun addMedia(media: Media)
    fun deleteMedia(media: Media)

    /**
     * The setter and the Publisher below share the name updateDisplayedHoleIndex: the function
     * takes an Int index and the property streams Int values.
     */
    fun updateDisplayedHoleIndex(index: Int)
    val updateDisplayedHoleIndex: Publisher<Int>
    fun scoreUpdatedByApplication(): Publisher<Unit>
    fun gpsData(): Publisher<Optional<IGolfGPSData>>

    fun scorecardReceived(): Promise<Optional<ProvisionalScore>>
    fun scorecardToSend(): Publisher<Optional<HoleByHoleScore>>
    fun acceptScorecard(visibility: ScoreVisibility): Promise<Unit>
    fun declineScorecard(): Promise<Unit>
    fun sendScorecards(holeByHoleScore: HoleByHoleScore): Promise<Unit>
}
