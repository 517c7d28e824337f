package app.usecase

import app.repository.RecordDao
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Builds a flow from TitleFlow that takes no parameters, running on the injected dispatcher.
 */
class RuleSectionUseCase
@Inject
constructor(
    val repository: RecordDao,
    val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<Unit, Any>(dispatcher) {

    override fun createFlow(parameters: Unit): Flow<Any> {
        return TitleFlow(this)
    }

}
