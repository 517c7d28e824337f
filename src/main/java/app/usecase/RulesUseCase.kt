/*
 * Emits, once per collection, the current language's rules that belong to the full edition and
 * have interpretations, sorted by their order field.
 */
package app.usecase

import app.model.Edition
import app.model.Rule
import app.repository.QueryDao
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow

class RulesUseCase @Inject constructor(
    private val repository: QueryDao,
    private val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<Unit, List<Rule>>(dispatcher) {

    override fun createFlow(parameters: Unit) = flow {
        val language = languageRepository.getStatusText()
        emit(
            repository
                .findMany(language)
                .filter { it.edition == Edition.FULL_RULES_OF_GOLF && it.hasInterpretations() }
                .filter { !(it.hasOnlyPreviousInterpretation() && it.nextId.isEmpty()) }
                .sortedBy { it.order })
    }
}
