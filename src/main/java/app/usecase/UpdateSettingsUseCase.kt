package app.usecase

import app.repository.FlagStore
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UpdateSettingsUseCase @Inject constructor(
    val settingsRepository: FlagStore,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<Boolean, Unit>(dispatcher) {

    /**
     * Emits Unit only after setNightModeEnabled returns, so a collector seeing Unit knows the
     * write finished; a thrown error skips the emit.
     */
    override fun createFlow(parameters: Boolean): Flow<Unit> {
        return flow {
            settingsRepository.setNightModeEnabled(parameters)
            emit(Unit)
        }
    }

}
