package app.usecase

import app.model.Definition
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
) : FlowUseCase2<Boolean, List<Definition>>(dispatcher) {

    /**
     * Emits the definitions sorted by the language's collator; with true only those that have a
     * clarification link.
     */
    override fun createFlow(parameters: Boolean): Flow<List<Definition>> = flow {
        emitSortedRules(this@BooleanFlowUseCase, parameters)
    }
}
