package app.usecase

import app.repository.LookupDao
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ObserveLanguageUseCase @Inject constructor(
    val repository: LookupDao,
    val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<Unit, Any>(dispatcher) {

    /**
     * Always emits false; the value carries no result and only signals that both calls completed.
     */
    override fun createFlow(parameters: Unit): Flow<Any> = flow {
        val content = false
        repository.getRulesFromLanguage(languageRepository.getStatusText())

        // Runs after the rules lookup, so observers are notified once that call has returned.
        repository.notifyChanged()

        emit(content)
    }
}
