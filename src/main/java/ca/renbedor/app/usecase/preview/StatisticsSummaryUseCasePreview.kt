/*
 * Provides a StatisticsSummaryUseCase backed by fixed sample data, where a behavior subject
 * holding the current PreviewState decides what statisticsSummary emits. Each state maps to one
 * DataState: DATA wraps PreviewData.listOfStatisticSummaries, LOADING is pending and ERROR wraps a
 * bare Throwable. refreshStatisticsSummary pushes LOADING and then, two seconds later, DATA into
 * that same subject, so current subscribers see the pending-to-data switch. The range options are
 * a fixed list and the selection never moves.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.usecase.member.statistics.StatisticsSummaryViewData
import ca.renbedor.app.usecase.profile.statisticsSummary.StatisticsSummaryRangeOption
import ca.renbedor.app.usecase.profile.statisticsSummary.StatisticsSummaryUseCase
import ca.renbedor.app.vmd.preview.PreviewData
import ca.renbedor.app.vmd.preview.PreviewState
import ca.renbedor.app.vmd.util.stateDataData
import ca.renbedor.app.vmd.util.stateDataError
import ca.renbedor.app.vmd.util.stateDataPending

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.delay
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

import kotlin.time.DurationUnit
import kotlin.time.toDuration

open class StatisticsSummaryUseCasePreview(previewState: PreviewState = PreviewState.DATA) : StatisticsSummaryUseCase {

    /**
     * A behavior subject replays its latest value, so a new subscriber gets the constructor's
     * state at once, before any refresh.
     */
    private val previewStatePublisher: BehaviorSubject<PreviewState> = Publishers.behaviorSubject(previewState)

    override val rangeOptions: List<StatisticsSummaryRangeOption> = listOf(
        StatisticsSummaryRangeOption("Last 20", "Last 20"),
        StatisticsSummaryRangeOption("Current year", "Current year"),
        StatisticsSummaryRangeOption("Last year", "Last year"),
        StatisticsSummaryRangeOption("2021", "2021")
    )
    /**
     * Single-value publisher: it always emits "Last 20", whatever changeSelectedFilterOption
     * receives.
     */
    override val selectedRangeOption: Publisher<StatisticsSummaryRangeOption> =
        StatisticsSummaryRangeOption("Last 20", "Last 20").just()

    override fun statisticsSummary(): Publisher<DataState<StatisticsSummaryViewData, Throwable>> {
        // The mapping reruns on each setValue, so every state change yields a new DataState for
        // current subscribers.
        return previewStatePublisher.map {
            when (it) {
                PreviewState.DATA -> stateDataData(
                    StatisticsSummaryViewData(
                        PreviewData.listOfStatisticSummaries
                    )
                )
                PreviewState.LOADING -> stateDataPending()
                PreviewState.ERROR -> stateDataError(Throwable())
            }
        }
    }

    override fun refreshStatisticsSummary() {
        previewStatePublisher.setValue(PreviewState.LOADING)
        // onSuccess runs once the delayed Unit arrives, about two seconds later. A preview built
        // with ERROR or LOADING also ends in DATA after a refresh.
        Promise.from(
            Unit.just().delay(2.toDuration(DurationUnit.SECONDS))
        ).onSuccess {
            previewStatePublisher.setValue(PreviewState.DATA)
        }
    }

    /**
     * Left empty, so picking an option changes neither selectedRangeOption nor the emitted data.
     */
    override fun changeSelectedFilterOption(optionValue: String) {}

}
