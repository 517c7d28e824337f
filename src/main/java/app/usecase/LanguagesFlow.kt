/*
 * Reads every status from StatusDao and emits that single result, typed only as Any?.
 */
package app.usecase

import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LanguagesFlow @Inject constructor(
    val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<Unit, Any?>(dispatcher) {

    override fun createFlow(parameters: Unit): Flow<Any?> = flow {
        // getAllStatuses runs again on each collection, and the flow completes after this one
        // emission.
        emit(languageRepository.getAllStatuses())
    }
}
