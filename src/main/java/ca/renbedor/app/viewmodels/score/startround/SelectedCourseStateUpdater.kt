/*
 * Syncs the start-round state with newly loaded course data and returns the same data, so it can
 * sit inside a flow pipeline. The selected tee is reset to the course's default tee, or null if it
 * has none, and the round type is derived from the course type.
 */
package ca.renbedor.app.viewmodels.score.startround

import ca.renbedor.app.model.CourseType
import ca.renbedor.app.model.RoundType
import ca.renbedor.app.usecase.course.CourseViewData
import kotlinx.coroutines.flow.update

internal class SelectedCourseStateUpdater(
    private val viewModel: StartRoundViewModelImpl,
) {
    suspend operator fun invoke(data: CourseViewData): CourseViewData = data.also {
        viewModel.internalState.update {
            var roundType = it.selectedRoundType
            when (data.type) {
                // A nine-hole course forces NINE_HOLES, whatever was chosen before.
                CourseType.NINE_HOLE -> roundType = RoundType.NINE_HOLES
                CourseType.EIGHTEEN_HOLE -> {
                    // An eighteen-hole course keeps an earlier choice and only replaces
                    // NO_SELECTION. For example, a previous NINE_HOLES stays NINE_HOLES.
                    if (roundType == RoundType.NO_SELECTION) {
                        roundType = RoundType.EIGHTEEN_HOLES
                    }
                }
            }
            it.copy(
                selectedTeeId = data.getDefaultTeeColor()?.id,
                selectedRoundType = roundType,
            )
        }
    }
}
