/*
 * Adapts RulesSortFlow to FlowUseCase2, mapping an Edition to a list of Rule.
 */
package app.usecase

import app.model.Edition
import app.model.Rule
import app.repository.QueryDao
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetRuleUseCase @Inject constructor(
    val rulesRepository: QueryDao,
    val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<Edition, List<Rule>>(dispatcher) {

    /**
     * Emits the edition's rules once, in RulesSortFlow's order.
     */
    override fun createFlow(parameters: Edition): Flow<List<Rule>> {

        return flow {
            // Passing the use case lets RulesSortFlow reach its public repositories, and
            // collect(this) relays each value it emits downstream.
            RulesSortFlow(this@GetRuleUseCase, parameters).collect(this)
        }

    }

}
