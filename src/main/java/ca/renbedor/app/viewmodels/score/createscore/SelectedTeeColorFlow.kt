/*
 * Turns a controller state flow into a selected tee color flow, collecting upstream anew for each
 * collector.
 */
package ca.renbedor.app.viewmodels.score.createscore

import ca.renbedor.app.usecase.course.CourseTeeColorsViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class SelectedTeeColorFlow(
    private val upstream: Flow<AbstractScoreViewModelController.InternalState>
) : Flow<CourseTeeColorsViewData?> {

    /**
     * Upstream completion and errors reach the caller unchanged.
     */
    override suspend fun collect(collector: FlowCollector<CourseTeeColorsViewData?>) {
        upstream.collect(SelectedTeeColorCollector(collector))
    }
}
