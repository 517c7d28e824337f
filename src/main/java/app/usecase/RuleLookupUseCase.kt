package app.usecase

import app.repository.LookupDao
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Passes the given string with this use case into FilteredListFlow, running on the injected
 * dispatcher.
 */
class RuleLookupUseCase
@Inject
constructor(
    private val repository: LookupDao,
    private val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<String, Any>(dispatcher) {

    override fun createFlow(parameters: String): Flow<Any> {
        return flow(FilteredListFlow(this, parameters))
    }

}
