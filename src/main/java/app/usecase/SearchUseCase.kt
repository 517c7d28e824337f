/*
 * Removes the ConfigDao entry keyed by the parameter string and emits one Unit as the flow's
 * result.
 */
package app.usecase

import app.repository.ConfigDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SearchUseCase @Inject constructor(
    private val repository: ConfigDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<String, Unit>(dispatcher) {

    override fun createFlow(parameters: String): Flow<Unit> {
        return flow {
            repository.removeKey(parameters)
            // This is emitted only after removeKey returns; an exception from removeKey skips it.
            emit(Unit)
        }
    }

}
