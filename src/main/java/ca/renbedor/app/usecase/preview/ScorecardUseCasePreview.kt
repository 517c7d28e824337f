/*
 * Builds one static scorecard for previews: a header and two players who share identical hole
 * data. Each nine is assembled from buildHole and buildTotal rows. The front nine varies the
 * keyword arguments to cover each score type, both match play results and an empty hole. The back
 * nine is all empty holes, so unplayed rows render too. scorecard ignores its three flags, and
 * only the constructor's showSponsor changes the output.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.model.FairwaysShotType
import ca.renbedor.app.usecase.competition.CompetitionPlayerDetailsScoreType
import ca.renbedor.app.usecase.score.card.ScorecardHeaderViewData
import ca.renbedor.app.usecase.score.card.ScorecardHoleScoreViewData
import ca.renbedor.app.usecase.score.card.ScorecardHoleViewData
import ca.renbedor.app.usecase.score.card.ScorecardPlayerViewData
import ca.renbedor.app.usecase.score.card.ScorecardUseCase
import ca.renbedor.app.usecase.score.card.ScorecardViewData
import ca.renbedor.app.vmd.util.stateDataData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.just
import org.reactivestreams.Publisher

class ScorecardUseCasePreview(private val showSponsor: Boolean = true) : ScorecardUseCase {

    override fun retry(isEditing: Boolean) {
        // Nothing to do for now
    }

    /**
     * Emits a single data state through just, and retry does nothing, so the state never leaves
     * data. Each player's scoreToPar is a fixed string and is not computed from the holes. That is
     * why "-10" and "+30" sit beside identical hole rows.
     */
    override fun scorecard(isEditing: Boolean, shortVersion: Boolean, isSocial: Boolean): Publisher<DataState<ScorecardViewData, Throwable>> = just(
        stateDataData(
            ScorecardViewData(
                header = ScorecardHeaderViewData(
                    courseName = "The Fairmount Banff Springs Golf",
                    date = "12 septembre 2022",
                    showSponsor = showSponsor
                ),
                players = listOf(
                    ScorecardPlayerViewData(
                        uniqueId = "player1",
                        name = "Alex Sample",
                        initial = "AS",
                        imageUrl = null,
                        teeInfo = "White 6301 yds",
                        scoreToPar = "-10",
                        frontNine = buildFrontNine(),
                        backNine = buildBackNine()
                    ),
                    ScorecardPlayerViewData(
                        uniqueId = "player2",
                        name = "Sam Example",
                        initial = "SE",
                        imageUrl = "https://media.example/uploads/member/avatar.jpg",
                        teeInfo = "White 6301 yds",
                        scoreToPar = "+30",
                        frontNine = buildFrontNine(),
                        backNine = buildBackNine()
                    )
                )
            )
        )
    )

    /**
     * Hole 1 keeps the EAGLE_OR_BEST default and holes 2 to 6 set other score types. Holes 7 and 8
     * show "1dwn" against the "1up" default, hole 9 is empty, and an OUT total closes the ten
     * rows.
     */
    private fun buildFrontNine() = listOf(
        buildHole(1),
        buildHole(2, scoreType = CompetitionPlayerDetailsScoreType.BIRDIE),
        buildHole(3, scoreType = CompetitionPlayerDetailsScoreType.PAR),
        buildHole(4, scoreType = CompetitionPlayerDetailsScoreType.BOGEY),
        buildHole(5, scoreType = CompetitionPlayerDetailsScoreType.DOUBLE_BOGEY_OR_WORST),
        buildHole(6, scoreType = CompetitionPlayerDetailsScoreType.DOUBLE_BOGEY_OR_WORST),
        buildHole(7, matchPlayResult = "1dwn"),
        buildHole(8, matchPlayResult = "1dwn"),
        buildHole(9, isEmpty = true),
        buildTotal("OUT")
    )

    /**
     * All nine holes are empty, and the list ends with two totals, IN then TOT, for eleven rows.
     */
    private fun buildBackNine() = listOf(
        buildHole(10, isEmpty = true),
        buildHole(11, isEmpty = true),
        buildHole(12, isEmpty = true),
        buildHole(13, isEmpty = true),
        buildHole(14, isEmpty = true),
        buildHole(15, isEmpty = true),
        buildHole(16, isEmpty = true),
        buildHole(17, isEmpty = true),
        buildHole(18, isEmpty = true),
        buildTotal("IN"),
        buildTotal("TOT"),
    )

    /**
     * isEmpty nulls the score and every per-hole stat but keeps title, yards, handicap and par
     * filled, so an unplayed hole still shows its layout. adjustedScore is null either way. For
     * example, buildHole(9, isEmpty = true) gives title "9", par "4" and no score.
     */
    private fun buildHole(
        number: Int,
        isEmpty: Boolean = false,
        scoreType: CompetitionPlayerDetailsScoreType = CompetitionPlayerDetailsScoreType.EAGLE_OR_BEST,
        matchPlayResult: String = "1up"
    ) = ScorecardHoleViewData(
        isTotal = false,
        title = number.toString(),
        yards = "300",
        handicap = "18",
        par = "4",
        score = if (isEmpty) null else ScorecardHoleScoreViewData(value = "4", type = scoreType),
        adjustedScore = null,
        skin = if (isEmpty) null else "10",
        matchPlay = if (isEmpty) null else matchPlayResult,
        drivingClub = if (isEmpty) null else "4I",
        drivingDistance = if (isEmpty) null else "300",
        fairwayAccuracy = if (isEmpty) null else FairwaysShotType.LEFT,
        putts = if (isEmpty) null else "2",
        firstPuttLength = if (isEmpty) null else "10",
        penalties = if (isEmpty) null else "1",
        sandSave = if (isEmpty) null else true,
        upDown = if (isEmpty) null else false,
        greenInRegulation = if (isEmpty) null else true
    )

    /**
     * Total rows reuse the same fixed yards, handicap and par as a hole. Their score is "100"
     * typed NO_SCORE, and every stat is null.
     */
    private fun buildTotal(title: String) = ScorecardHoleViewData(
        isTotal = true,
        title = title,
        yards = "300",
        handicap = "18",
        par = "4",
        score = ScorecardHoleScoreViewData(value = "100", type = CompetitionPlayerDetailsScoreType.NO_SCORE),
        adjustedScore = null,
        skin = null,
        matchPlay = null,
        drivingClub = null,
        drivingDistance = null,
        fairwayAccuracy = null,
        putts = null,
        firstPuttLength = null,
        penalties = null,
        sandSave = null,
        upDown = null,
        greenInRegulation = null
    )
}
