/*
 * Suspends until the view model's mark-as-shown use case flow completes, ignoring its values.
 */
package app.di3

import kotlinx.coroutines.flow.collect

class ShowSurveyCollector(private val viewModel: SurveyViewModel) {
    suspend operator fun invoke() {
        viewModel.markSurveyAsShownUseCase.execute(Unit).collect()
    }
}
