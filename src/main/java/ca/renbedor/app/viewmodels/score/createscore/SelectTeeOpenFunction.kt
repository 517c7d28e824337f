package ca.renbedor.app.viewmodels.score.createscore

import ca.renbedor.app.usecase.course.CourseViewData
import kotlinx.coroutines.launch

/** Forwards the select tee button action to the view model's tee selection. */
internal class SelectTeeOpenFunction(private val receiver: AbstractScoreViewModelController) :
    Function1<CourseViewData, Unit> {
    /**
     * Passes the chosen course straight through; no checks are made here.
     */
    override fun invoke(courseViewData: CourseViewData) {
        receiver.viewModelScope.launch { openTeeSelection(receiver, courseViewData) }
    }
}
