package ca.renbedor.app.viewmodels.score.createscore

import ca.renbedor.app.usecase.course.CourseViewData

/** Forwards the select tee button action to the view model's tee selection. */
internal class SelectTeeOpenFunction(private val receiver: ViewModelBinding) :
    Function1<CourseViewData, Unit> {
    /**
     * Passes the chosen course straight through; no checks are made here.
     */
    override fun invoke(courseViewData: CourseViewData) {
        receiver.openTeeSelection(courseViewData)
    }
}
