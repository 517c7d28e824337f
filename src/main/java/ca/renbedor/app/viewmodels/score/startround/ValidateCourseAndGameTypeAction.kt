/*
 * A no-argument callback that asks the view model to validate the course and game type.
 */
package ca.renbedor.app.viewmodels.score.startround

internal class ValidateCourseAndGameTypeAction(
    private val viewModel: StartRoundViewModelImpl,
) : () -> Unit {
    override fun invoke() {
        viewModel.validateCourseAndGameType()
    }
}
