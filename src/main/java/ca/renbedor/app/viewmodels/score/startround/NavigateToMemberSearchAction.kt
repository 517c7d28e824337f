/*
 * A no-argument callback that forwards to the view model's member-search navigation.
 */
package ca.renbedor.app.viewmodels.score.startround

internal class NavigateToMemberSearchAction(
    private val viewModel: StartRoundViewModelImpl,
) : () -> Unit {
    override fun invoke() {
        viewModel.navigateToMemberSearch()
    }
}
