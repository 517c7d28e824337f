/*
 * Clears the data held by Lifecycle2 when collected and emits the Unit that clear returns.
 */
package app.usecase

import app.expert.Lifecycle2
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SurveyFlow @Inject constructor(
    val surveyDataSource: Lifecycle2,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<Unit, Unit>(dispatcher) {
    override fun createFlow(parameters: Unit): Flow<Unit> = flow {
        // Nothing is cleared before collection, and each new collection calls clear again.
        emit(surveyDataSource.clear())
    }
}
