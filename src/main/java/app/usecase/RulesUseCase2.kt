/*
 * Loads rules that match a query string for the current language code, sorts them by order, and
 * keeps only plain rules and committee subrules, emitting the result once per collection.
 */
package app.usecase

import app.model.Rule
import app.model.RuleType
import app.repository.QueryDao
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RulesUseCase2 @Inject constructor(
    private val repository: QueryDao,
    private val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<String, List<Rule>>(dispatcher) {


    override fun createFlow(parameters: String): Flow<List<Rule>> = flow {
        val languageCode = languageRepository.getStatusText()


        // Sorting happens before filtering, and filter keeps relative order, so the emitted list
        // stays sorted.
        val all = repository
            .queryFiltered(parameters,
                false, languageCode)
            .sortedWith(RuleOrderComparator())

        val rules = all.filter { rule ->
            when (rule.ruleType) {
                // Any other rule type, including future enum values, falls to the else branch and
                // is dropped.
                RuleType.RULE, RuleType.RULE_COMMITTEE_SUBRULE -> true
                else -> false
            }
        }

        emit(rules)

    }
}
