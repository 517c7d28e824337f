/*
 * Parameterless use case on the injected dispatcher whose flow comes from DetailsFlow; it passes
 * itself in, so DetailsFlow can reach both public DAO properties.
 */
package app.usecase

import app.repository.RecordDao
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RuleListUseCase
@Inject
constructor(
    val repository: RecordDao,
    val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<Unit, Any>(dispatcher) {

    override fun createFlow(parameters: Unit): Flow<Any> {
        return DetailsFlow(this)
    }
}
