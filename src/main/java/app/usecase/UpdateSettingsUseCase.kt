package app.usecase

import app.repository.FlagStore
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UpdateSettingsUseCase @Inject constructor(
    val settingsRepository: FlagStore,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<Boolean, Boolean>(dispatcher) {

    /**
     * BooleanEmitFlow emits the written flag only after writeFlag returns, so a collector seeing
     * it knows the write finished; a thrown error skips the emit.
     */
    override fun createFlow(parameters: Boolean): Flow<Boolean> {
        return flow {
            BooleanEmitFlow(this@UpdateSettingsUseCase, parameters).collect(this)
        }
    }

}
