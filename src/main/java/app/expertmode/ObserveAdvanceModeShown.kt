/*
 * Collects the flow from the view model's setAdvanceModeShown use case and passes each Result2 to
 * updateAdvanceModeShown.
 */
package app.expertmode

import kotlinx.coroutines.flow.collectLatest

class ObserveAdvanceModeShown(private val viewModel: ExpertModeViewModel) {
    suspend operator fun invoke() {
        viewModel.setAdvanceModeShown.execute(Unit)
            .collectLatest {
                viewModel.updateAdvanceModeShown(it)
            }
    }
}
