/*
 * Looks up one rule by the given string and the current status text, then emits the result, which
 * may be null, exactly once; the flow runs on the dispatcher handed to the base class.
 */
package app.usecase

import app.model.Rule
import app.repository.QueryDao
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DetailUseCase @Inject constructor(
    private val repository: QueryDao,
    private val languageRepository: StatusDao,
    coroutineDispatcher: CoroutineDispatcher,
): FlowUseCase2<String, Rule?>(coroutineDispatcher){
    override fun createFlow(parameters: String): Flow<Rule?> = flow {
        emit(repository.findOne(parameters, languageRepository.getStatusText()))
    }
}
