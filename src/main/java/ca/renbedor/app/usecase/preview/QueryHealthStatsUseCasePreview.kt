/*
 * Supplies fixed health stats for previews from a behavior subject holding a PreviewState, which
 * starts at the constructor value. healthStats maps each state to a data, pending or error
 * DataState, and refreshHealthStats moves the subject to LOADING and then back to DATA after two
 * seconds. Subscribers therefore see pending first and then the single-item data. The filter
 * options and the selected option are constant values.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.model.HealthStatsFilter
import ca.renbedor.app.usecase.healthstats.HealthStatItemViewData
import ca.renbedor.app.usecase.healthstats.HealthStatType
import ca.renbedor.app.usecase.healthstats.HealthStatsFilterOption
import ca.renbedor.app.usecase.healthstats.HealthStatsViewData
import ca.renbedor.app.usecase.healthstats.QueryHealthStatsUseCase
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
import kotlin.time.Duration.Companion.seconds
import org.reactivestreams.Publisher

class QueryHealthStatsUseCasePreview(
    previewState: PreviewState = PreviewState.DATA
) : QueryHealthStatsUseCase {

    /**
     * Because it is seeded with the constructor state, a new subscriber immediately gets that
     * state's mapping; refreshHealthStats is the only method that writes to it.
     */
    private val previewStatePublisher: BehaviorSubject<PreviewState> = Publishers.behaviorSubject(previewState)

    /**
     * Each state change produces a new DataState, and DATA always yields one HEART_RATE item with
     * value 100, whichever filter is selected.
     */
    override fun healthStats(): Publisher<DataState<HealthStatsViewData, Throwable>> =
        previewStatePublisher.map {
            when (it) {
                PreviewState.DATA -> stateDataData(
                    HealthStatsViewData(
                        listOf(
                            HealthStatItemViewData(
                                HealthStatType.HEART_RATE,
                                100
                            )
                        )
                    )
                )
                PreviewState.LOADING -> stateDataPending()
                PreviewState.ERROR -> stateDataError(Throwable())
            }
        }

    override fun refreshHealthStats() {
        // LOADING is set before the delay starts so subscribers see pending first; two seconds
        // later DATA is set, even if the preview began in ERROR.
        previewStatePublisher.value = PreviewState.LOADING

        Promise.from(just(Unit).delay(2.seconds)).onSuccess {
            previewStatePublisher.value = PreviewState.DATA
        }
    }

    override val filterOptions: List<HealthStatsFilterOption> = listOf(
        HealthStatsFilterOption(HealthStatsFilter.ALL, "All"),
        HealthStatsFilterOption(HealthStatsFilter.YEAR_TO_DATE, "Year to date"),
        HealthStatsFilterOption(HealthStatsFilter.LAST_90_DAYS, "Last 90 days"),
    )

    /**
     * Emits a single YEAR_TO_DATE option whose filter and label match the second entry of
     * filterOptions.
     */
    override val selectedFilterOption: Publisher<HealthStatsFilterOption> =
        just(HealthStatsFilterOption(HealthStatsFilter.YEAR_TO_DATE, "Year to date"))

    override fun changeSelectedFilterOption(optionValue: String) {
    }
}
