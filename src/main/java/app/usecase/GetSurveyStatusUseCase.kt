/*
 * Turns a call to Lifecycle2.start into a one-shot Unit flow, which runs again each time the flow
 * is collected.
 */
package app.usecase

import app.expert.Lifecycle2
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetSurveyStatusUseCase @Inject constructor(
    private val surveyDataSource: Lifecycle2,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<Unit, Unit>(dispatcher) {

    override fun createFlow(parameters: Unit): Flow<Unit> {
        return flow {
            surveyDataSource.start()
            // This is emitted only after start returns; an exception from start skips it.
            emit(Unit)
        }
    }

}
