/*
 * A callback that takes course data and passes it to the view model to open tee selection.
 */
package ca.renbedor.app.viewmodels.score.startround

import ca.renbedor.app.usecase.course.CourseViewData

internal class OpenTeeSelectionAction(
    private val viewModel: StartRoundViewModelImpl,
) : (CourseViewData) -> Unit {
    override fun invoke(courseData: CourseViewData) {
        viewModel.openTeeSelection(courseData)
    }
}
