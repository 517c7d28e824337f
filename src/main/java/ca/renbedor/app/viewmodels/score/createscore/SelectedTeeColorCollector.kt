/*
 * Forwards each controller state's selected tee color downstream, one emission per state.
 */
package ca.renbedor.app.viewmodels.score.createscore

import ca.renbedor.app.usecase.course.CourseTeeColorsViewData
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedTeeColorCollector(
    private val downstream: FlowCollector<CourseTeeColorsViewData?>
) : FlowCollector<AbstractScoreViewModelController.InternalState> {

    /**
     * Null passes on when nothing is chosen, and repeated values are not filtered.
     */
    override suspend fun emit(value: AbstractScoreViewModelController.InternalState) {
        downstream.emit(value.selectedTeeColor)
    }
}
