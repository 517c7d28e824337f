package app.usecase

import app.repository.RecordDao
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Builds a flow from RichText2 that takes no parameters, running on the injected dispatcher.
 */
class RuleSectionUseCase
@Inject
constructor(
    private val repository: RecordDao,
    private val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<Unit, Any>(dispatcher) {

    override fun createFlow(parameters: Unit): Flow<Any> {
        return flow(RichText2(this))
    }

}
