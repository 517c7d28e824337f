package app.usecase

import app.repository.SearchDao
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BooleanFlowUseCase @Inject constructor(
    val repository: SearchDao,
    val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<Boolean, Any?>(dispatcher) {

    /**
     * Emits the rule list only when parameters is true; with false the flow completes with no
     * value. sortedBy returns a new list, so the emitted list keeps repository order.
     */
    override fun createFlow(parameters: Boolean): Flow<Any?> {
        return flow {
            val rule = languageRepository.isReady()
            val data = repository.getRuleByDigit(rule)
            data.let {
                if (parameters) {
                    data.sortedBy { it.digit }
                    emit(data)
                }
            }
        }
    }
}
