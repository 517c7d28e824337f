package app.usecase

import app.repository.FlagStore
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Records that the advanced mode dialog was shown; emitCacheReset emits true once it is stored.
 */
class SettingsFlowUseCase @Inject constructor(
    val settingsRepository: FlagStore,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<Unit, Boolean>(dispatcher) {

    override fun createFlow(parameters: Unit): Flow<Boolean> {
        return flow {
            emitCacheReset(this@SettingsFlowUseCase)
        }
    }
}
