/*
 * Serves canned score history for previews from one behavior subject that holds the current
 * PreviewState. Both scoreHistory and filterOptions map that subject, so a state change re-emits
 * to subscribers of either stream. refreshScoreHistory switches the state to LOADING and then back
 * to DATA after two seconds, which lets a preview show the pending-to-data transition. Filter
 * selection is fixed at Handicap.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.model.ScoreHistoryFilter
import ca.renbedor.app.usecase.member.scorehistory.ScoreHistoryViewData
import ca.renbedor.app.usecase.profile.scoreHistory.ScoreHistoryFilterOption
import ca.renbedor.app.usecase.profile.scoreHistory.ScoreHistoryUseCase
import ca.renbedor.app.vmd.preview.PreviewData
import ca.renbedor.app.vmd.preview.PreviewState
import ca.renbedor.app.vmd.util.stateDataData
import ca.renbedor.app.vmd.util.stateDataError
import ca.renbedor.app.vmd.util.stateDataPending
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.delay
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.reactivestreams.Publisher

open class ScoreHistoryUseCasePreview(previewState: PreviewState = PreviewState.DATA) : ScoreHistoryUseCase {

    /**
     * Starts at the constructor's state, and as a behavior subject it gives the latest state to
     * each new subscriber.
     */
    private val previewStatePublisher = Publishers.behaviorSubject(previewState)

    override fun scoreHistory(): Publisher<DataState<ScoreHistoryViewData, Throwable>> {
        return previewStatePublisher.map {
            when (it) {
                PreviewState.DATA -> stateDataData(ScoreHistoryViewData(PreviewData.listOfScoreHistoryItemViewData, 2))
                PreviewState.LOADING -> stateDataPending()
                // The error carries a bare Throwable with no message.
                PreviewState.ERROR -> stateDataError(Throwable())
            }
        }
    }

    /**
     * Setting LOADING first makes scoreHistory emit pending and filterOptions emit an empty list.
     * The delayed promise then restores DATA, so a refresh ends in DATA even when the preview
     * started in ERROR.
     */
    override fun refreshScoreHistory() {
        previewStatePublisher.value = PreviewState.LOADING
        Promise.from(just(Unit).delay(2.toDuration(DurationUnit.SECONDS))).onSuccess {
            previewStatePublisher.value = PreviewState.DATA
        }
    }

    /**
     * Ignored: selectedFilterOption stays at Handicap whatever value is passed.
     */
    override fun changeSelectedFilterOption(optionValue: String) {
    }

    override val selectedFilterOption: Publisher<ScoreHistoryFilterOption> =
        just(ScoreHistoryFilterOption(ScoreHistoryFilter.HANDICAP, "Handicap"))

    override fun filterOptions(): Publisher<List<ScoreHistoryFilterOption>> {
        return previewStatePublisher.map {
            when (it) {
                PreviewState.DATA -> listOf(
                    ScoreHistoryFilterOption(
                        ScoreHistoryFilter.HANDICAP,
                        "Handicap"
                    ),
                    ScoreHistoryFilterOption(
                        ScoreHistoryFilter.LAST_YEAR,
                        "Last year"
                    ),
                    ScoreHistoryFilterOption(
                        ScoreHistoryFilter.YEAR_BEFORE_LAST,
                        "Year before last"
                    ),
                    ScoreHistoryFilterOption(
                        ScoreHistoryFilter.YEAR_TO_DATE,
                        "Year to data"
                    )
                )
                // No options are offered while loading or in error, so a filter picker gets an
                // empty list in those states.
                PreviewState.LOADING, PreviewState.ERROR -> emptyList()
            }
        }
    }
}
