/*
 * Turns a text query into a flow of nullable AutoCompleteData by passing the query and this use
 * case to TextLookupFlow.
 */
package app.usecase

import app.model.AutoCompleteData
import app.repository.ConfigDao
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ContentUseCase @Inject constructor(
    val repository: ConfigDao,
    val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<String, AutoCompleteData?>(dispatcher) {
    /**
     * TextLookupFlow gets this instance, so the public repository and languageRepository are what
     * it can reach for data.
     */
    override fun createFlow(parameters: String): Flow<AutoCompleteData?> =
        TextLookupFlow(this, parameters)
}
