package app.usecase

import app.repository.FlagStore
import app.repository.LookupDao
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class ObserveVeldeNixSettingsUseCase @Inject constructor(
    val veldeNixRepository: LookupDao,
    val languageRepository: StatusDao,
    val settingsRepository: FlagStore,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<Unit, ObserveVeldeNixSettingsUseCase.Result>(dispatcher) {

    /**
     * FlagStatusFlow reads the language, the stored visual search data and the expert mode flag.
     */
    override fun createFlow(parameters: Unit): Flow<Result> = FlagStatusFlow(this)

    /**
     * Whether visual search and the expert mode are enabled.
     */
    data class Result(val isVeldeNixEnabled: Boolean, val isExpertModeEnabled: Boolean)
}
