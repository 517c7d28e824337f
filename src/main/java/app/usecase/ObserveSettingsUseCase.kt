package app.usecase

import app.repository.FlagStore
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class ObserveSettingsUseCase @Inject constructor(
    val settingsRepository: FlagStore,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<Unit, Boolean>(dispatcher) {

    /**
     * Emits whether the advanced mode dialog was shown, once, and then completes (FeatureEnabledLambda).
     * Later changes to the setting are not observed.
     */
    override fun createFlow(parameters: Unit): Flow<Boolean> = FeatureEnabledLambda(this)()
}
