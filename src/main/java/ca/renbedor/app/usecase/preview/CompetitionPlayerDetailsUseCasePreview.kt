/*
 * Drives the player-details screen in previews from a preview state instead of a live source.
 * playerDetails() combines two behaviour subjects, one for the PreviewState and one for the
 * favourite flag, so the published DataState is recomputed whenever either changes. refresh()
 * forces LOADING and then switches to DATA after two seconds. addToFavorite() and
 * removeFromFavorite() set the flag that feeds the isFavorite field. scoreData() and holeList()
 * only build the nested score data used in the DATA case.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.competition.CompetitionPlayerDetailsHoleViewData
import ca.renbedor.app.usecase.competition.CompetitionPlayerDetailsRankingViewData
import ca.renbedor.app.usecase.competition.CompetitionPlayerDetailsRoundViewData
import ca.renbedor.app.usecase.competition.CompetitionPlayerDetailsScoreType
import ca.renbedor.app.usecase.competition.CompetitionPlayerDetailsScoreViewData
import ca.renbedor.app.usecase.competition.CompetitionPlayerDetailsStatViewData
import ca.renbedor.app.usecase.competition.CompetitionPlayerDetailsUseCase
import ca.renbedor.app.usecase.competition.CompetitionPlayerDetailsViewData
import ca.renbedor.app.vmd.preview.PreviewState
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.delay
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.reactivestreams.Publisher

class CompetitionPlayerDetailsUseCasePreview(state: PreviewState) :
    CompetitionPlayerDetailsUseCase {

    /**
     * The constructor's state only sets the starting value; refresh() is the only method here that
     * changes it afterwards.
     */
    private val internalState: BehaviorSubject<PreviewState> =
        Publishers.behaviorSubject(state)

    /**
     * Starts false, so a fresh preview shows the player as not a favourite until addToFavorite()
     * runs.
     */
    private val isFavorite: BehaviorSubject<Boolean> =
        Publishers.behaviorSubject(false)

    /**
     * Each emission from either subject re-runs the map with the latest pair. Toggling the
     * favourite while in DATA therefore builds a whole new CompetitionPlayerDetailsViewData,
     * including a fresh score from scoreData(). The when has no else branch, so it compiles only
     * while these three cases cover every PreviewState.
     */
    override fun playerDetails(): Publisher<DataState<CompetitionPlayerDetailsViewData, Throwable>> =
        internalState.safeCombine(isFavorite).map { (state, isFavorite) ->
            when (state) {
                // Pending with no payload; subscribers also see this for the two seconds after
                // each refresh().
                PreviewState.LOADING -> DataState.pending()
                // Carries a bare Throwable with no message or cause, so there is nothing specific
                // for an error view to show.
                PreviewState.ERROR -> DataState.error(Throwable())
                // The favourite flag from the combined pair is the only value in this payload that
                // varies between emissions.
                PreviewState.DATA -> {
                    // In the stats, the last argument, where present, equals the shown number
                    // divided by 100: "75" pairs with 0.75, "100" with 1.0 and "0" with 0.0.
                    // Entries whose suffix is "th" or null pass null instead.
                    DataState.data(
                        CompetitionPlayerDetailsViewData(
                            imageUrl = "https://images.example/players/pga/52781.png",
                            placeholder = VMDGolfImageResource.PLACEHOLDER_PLAYER_PGA,
                            fullName = "Corry Connors",
                            hometown = "Listowel, ON",
                            country = "Canada",
                            countryCode = "ca",
                            isFavorite = isFavorite,
                            ranking1 = CompetitionPlayerDetailsRankingViewData(
                                name = "RBC OPEN Ranking",
                                value = "12"
                            ),
                            ranking2 = CompetitionPlayerDetailsRankingViewData(
                                name = "Fedex cup ranking",
                                value = "120"
                            ),
                            ranking3 = CompetitionPlayerDetailsRankingViewData(
                                name = "World ranking",
                                value = "140"
                            ),
                            birthDateAndAge = "August 1, 1983 (37)",
                            height = "6 ft 1 in",
                            weight = "200 lbs",
                            turnedPro = "2014",
                            bio = "Nullam a iaculis nunc. Mauris quis tellus enim. Mauris hendrerit sem id augue porttitor, quis porttitor odio vehicula. Mauris ornare, tellus ut venenatis scelerisque, ante nisi ultrices risus, id hendrerit nisl odio quis nisl.",
                            score = scoreData(),
                            stats = listOf(
                                CompetitionPlayerDetailsStatViewData(
                                    "1",
                                    "15",
                                    "th",
                                    "Driving distance",
                                    null
                                ),
                                CompetitionPlayerDetailsStatViewData(
                                    "2",
                                    "75",
                                    "%",
                                    "Fairways hits",
                                    0.75
                                ),
                                CompetitionPlayerDetailsStatViewData(
                                    "3",
                                    "15",
                                    null,
                                    "Driving distance",
                                    null
                                ),
                                CompetitionPlayerDetailsStatViewData(
                                    "4",
                                    "100",
                                    "%",
                                    "Fairways hits",
                                    1.0
                                ),
                                CompetitionPlayerDetailsStatViewData(
                                    "5",
                                    "0",
                                    "%",
                                    "Fairways hits",
                                    0.0
                                )
                            ),
                            pinId = "1"
                        )
                    )
                }
            }
        }

    /**
     * Builds four rounds: rounds 1 and 2 are Started with identical totals and holes, round 3 is
     * NotStarted and round 4 is Cut. Because holeList() is called for each nine of each round,
     * every Started round gets its own freshly built lists rather than sharing one instance.
     */
    private fun scoreData(): CompetitionPlayerDetailsScoreViewData =
        CompetitionPlayerDetailsScoreViewData(
            currentRoundNumber = 1,
            currentRoundScore = "+10",
            currentRoundProgress = "2",
            totalScore = "-6",
            rounds = listOf(
                CompetitionPlayerDetailsRoundViewData.Started(
                    roundNumber = 1,
                    scoreTotal = "36",
                    parTotal = "10",
                    frontScoreTotal = "35",
                    frontParTotal = "5",
                    backScoreTotal = "71",
                    backParTotal = "15",
                    frontNine = holeList(frontNine = true),
                    backNine = holeList(frontNine = false)
                ),
                CompetitionPlayerDetailsRoundViewData.Started(
                    roundNumber = 2,
                    scoreTotal = "36",
                    parTotal = "10",
                    frontScoreTotal = "35",
                    frontParTotal = "5",
                    backScoreTotal = "71",
                    backParTotal = "15",
                    frontNine = holeList(frontNine = true),
                    backNine = holeList(frontNine = false)
                ),
                CompetitionPlayerDetailsRoundViewData.NotStarted(roundNumber = 3),
                CompetitionPlayerDetailsRoundViewData.Cut(roundNumber = 4)
            )
        )

    /**
     * Returns holes "1" to "9" when frontNine is true and "10" to "18" otherwise. Each scoreType
     * agrees with score minus par. For example, hole 2 is par 3 with score 4, one over, so BOGEY,
     * and hole 4 is par 4 with score 3, one under, so BIRDIE.
     */
    private fun holeList(frontNine: Boolean): List<CompetitionPlayerDetailsHoleViewData> {
        return if (frontNine) {
            // Hole 3 (par 5, score 7) is two over, giving DOUBLE_BOGEY_OR_WORST, and hole 5 (par
            // 5, score 3) is two under, giving EAGLE_OR_BEST. Holes 8 and 9 pair an empty score
            // with NO_SCORE. Hole 9 uses positional arguments in the order number, par, score,
            // scoreType.
            listOf(
                CompetitionPlayerDetailsHoleViewData(
                    number = "1",
                    par = "4",
                    score = "4",
                    scoreType = CompetitionPlayerDetailsScoreType.PAR
                ),
                CompetitionPlayerDetailsHoleViewData(
                    number = "2",
                    par = "3",
                    score = "4",
                    scoreType = CompetitionPlayerDetailsScoreType.BOGEY
                ),
                CompetitionPlayerDetailsHoleViewData(
                    number = "3",
                    par = "5",
                    score = "7",
                    scoreType = CompetitionPlayerDetailsScoreType.DOUBLE_BOGEY_OR_WORST
                ),
                CompetitionPlayerDetailsHoleViewData(
                    number = "4",
                    par = "4",
                    score = "3",
                    scoreType = CompetitionPlayerDetailsScoreType.BIRDIE
                ),
                CompetitionPlayerDetailsHoleViewData(
                    number = "5",
                    par = "5",
                    score = "3",
                    scoreType = CompetitionPlayerDetailsScoreType.EAGLE_OR_BEST
                ),
                CompetitionPlayerDetailsHoleViewData(
                    number = "6",
                    par = "4",
                    score = "4",
                    scoreType = CompetitionPlayerDetailsScoreType.PAR
                ),
                CompetitionPlayerDetailsHoleViewData(
                    number = "7",
                    par = "4",
                    score = "4",
                    scoreType = CompetitionPlayerDetailsScoreType.PAR
                ),
                CompetitionPlayerDetailsHoleViewData(
                    number = "8",
                    par = "4",
                    score = "",
                    scoreType = CompetitionPlayerDetailsScoreType.NO_SCORE
                ),
                CompetitionPlayerDetailsHoleViewData(("9"), "4", "", CompetitionPlayerDetailsScoreType.NO_SCORE)
            )
        } else {
            // Every back-nine hole is par 4, and only PAR and NO_SCORE appear. Holes 10, 15 and 16
            // are unscored, so gaps occur both before and between scored holes.
            listOf(
                CompetitionPlayerDetailsHoleViewData(
                    number = "10",
                    par = "4",
                    score = "",
                    scoreType = CompetitionPlayerDetailsScoreType.NO_SCORE
                ),
                CompetitionPlayerDetailsHoleViewData(
                    number = "11",
                    par = "4",
                    score = "4",
                    scoreType = CompetitionPlayerDetailsScoreType.PAR
                ),
                CompetitionPlayerDetailsHoleViewData(
                    number = "12",
                    par = "4",
                    score = "4",
                    scoreType = CompetitionPlayerDetailsScoreType.PAR
                ),
                CompetitionPlayerDetailsHoleViewData(
                    number = "13",
                    par = "4",
                    score = "4",
                    scoreType = CompetitionPlayerDetailsScoreType.PAR
                ),
                CompetitionPlayerDetailsHoleViewData(
                    number = "14",
                    par = "4",
                    score = "4",
                    scoreType = CompetitionPlayerDetailsScoreType.PAR
                ),
                CompetitionPlayerDetailsHoleViewData(
                    number = "15",
                    par = "4",
                    score = "",
                    scoreType = CompetitionPlayerDetailsScoreType.NO_SCORE
                ),
                CompetitionPlayerDetailsHoleViewData(
                    number = "16",
                    par = "4",
                    score = "",
                    scoreType = CompetitionPlayerDetailsScoreType.NO_SCORE
                ),
                CompetitionPlayerDetailsHoleViewData(
                    number = "17",
                    par = "4",
                    score = "4",
                    scoreType = CompetitionPlayerDetailsScoreType.PAR
                ),
                CompetitionPlayerDetailsHoleViewData(
                    number = "18",
                    par = "4",
                    score = "4",
                    scoreType = CompetitionPlayerDetailsScoreType.PAR
                )
            )
        }
    }

    /**
     * Always ends on DATA, so a preview that started in ERROR moves to DATA after one refresh and
     * stays there.
     */
    override fun refresh() {
        internalState.value = PreviewState.LOADING
        // The delayed Unit publisher is wrapped in a Promise only to learn when two seconds have
        // passed. Calling refresh() again inside that window starts another timer, and each timer
        // sets DATA when it completes.
        Promise.from(just(Unit).delay(2.toDuration(DurationUnit.SECONDS)))
            .onSuccess {
                // Assigning value re-emits through the combined publisher, moving playerDetails()
                // subscribers from pending to data.
                internalState.value = PreviewState.DATA
            }
    }

    /**
     * Only sets the flag; while in DATA, the combined publisher re-emits the view data with
     * isFavorite true.
     */
    override fun addToFavorite() {
        isFavorite.value = true
    }

    /**
     * Sets the flag back to false, which is also its starting value.
     */
    override fun removeFromFavorite() {
        isFavorite.value = false
    }
}
