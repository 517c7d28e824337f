package app.usecase

import app.repository.FlagStore
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The flow emits nothing: it calls resetCache() and completes, so collectors see only completion
 * or an exception.
 */
class SettingsFlowUseCase @Inject constructor(
    val settingsRepository: FlagStore,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<Unit, Any?>(dispatcher) {

    override fun createFlow(parameters: Unit): Flow<Any?> {
        return flow {
            settingsRepository.resetCache()
        }
    }
}
