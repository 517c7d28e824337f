package app.usecase

import app.repository.FlagStore
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ObserveSettingsUseCase @Inject constructor(
    val settingsRepository: FlagStore,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<Unit, Boolean>(dispatcher) {

    /**
     * Emits the flag once and then completes. Later changes to the setting are not observed.
     */
    override fun createFlow(parameters: Unit): Flow<Boolean> {
        return flow {
            // When the flag has never been stored, the result is false.
            emit(settingsRepository.getBooleanFlag(VISUAL_SEARCH_ENABLED, false))
        }
    }
}
