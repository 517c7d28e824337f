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
     * Always emits false after both repository calls; a throwing call ends the flow without
     * emitting.
     */
    override fun createFlow(parameters: String): Flow<Any> = flow {
        val t = false
        repository.getFullContent(parameters)

        repository.update(parameters)

        emit(t)
    }
}
