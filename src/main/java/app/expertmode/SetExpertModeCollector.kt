/*
 * Runs setExpertModeUseCase with the given flag and feeds each emitted Result2 into the view
 * model's updateExpertMode.
 */
package app.expertmode

import kotlinx.coroutines.flow.collectLatest

class SetExpertModeCollector(private val viewModel: ExpertModeViewModel, private val enabled: Boolean) {
    suspend operator fun invoke() {
        viewModel.setExpertModeUseCase.execute(enabled).collectLatest {
            viewModel.updateExpertMode(it)
        }
    }

}
