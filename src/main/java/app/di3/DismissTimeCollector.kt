/*
 * Suspends until the view model's dismiss-time use case flow completes, ignoring its values.
 */
package app.di3

import kotlinx.coroutines.flow.collect

class DismissTimeCollector(private val viewModel: SurveyViewModel) {
    suspend operator fun invoke() {
        viewModel.updateDismissTimeUseCase.execute(Unit).collect()
    }
}
