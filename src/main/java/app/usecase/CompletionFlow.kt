/*
 * Clears the wrapped survey data source, then emits true to mark completion.
 */
package app.usecase

import kotlinx.coroutines.flow.FlowCollector

class CompletionFlow(private val useCase: SurveyFlow) {


    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        useCase.surveyDataSource.clear()
        collector.emit(true)

    }
}
