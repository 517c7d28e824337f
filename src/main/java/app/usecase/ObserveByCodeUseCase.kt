package app.usecase

import app.repository.ConfigDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ObserveByCodeUseCase @Inject constructor(
    val repository: ConfigDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<String, Any>(dispatcher) {

    /**
     * SaveSearchFlow removes the query from the recent searches (putKey) and emits once; a
     * throwing call ends the flow without emitting.
     */
    override fun createFlow(parameters: String): Flow<Any> = flow<Unit> {
        SaveSearchFlow(this@ObserveByCodeUseCase, parameters)(this)
    }
}
