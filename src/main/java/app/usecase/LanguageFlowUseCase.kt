/*
 * Emits, on each collection, one Boolean from StatusDao.isReady(). The input is Unit, and the
 * dispatcher goes to the FlowUseCase2 base.
 */
package app.usecase

import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LanguageFlowUseCase @Inject constructor(
    private val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<Unit, Boolean>(dispatcher) {

    override fun createFlow(parameters: Unit): Flow<Boolean> {
        return flow {
            emit(languageRepository.isReady())
        }
    }
}
