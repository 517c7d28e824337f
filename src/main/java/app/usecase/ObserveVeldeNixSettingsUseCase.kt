package app.usecase

import app.repository.FlagStore
import app.repository.LookupDao
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow

class ObserveVeldeNixSettingsUseCase @Inject constructor(
    val veldeNixRepository: LookupDao,
    val languageRepository: StatusDao,
    val settingsRepository: FlagStore,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<Unit, ObserveVeldeNixSettingsUseCase.Result>(dispatcher) {

    override fun createFlow(parameters: Unit) =
        flow {
            val matching = veldeNixRepository.queryVeldeNixEndpoints()
            val language = languageRepository.queryLanguage()?.systemLanguageIdentifier
            // Throws IllegalArgumentException when no language is stored, so the flow fails
            // instead of emitting.
            require(language != null)

            // The endpoint identifier is compared as text with the upper-cased system language, so
            // "de" matches an identifier that prints as "DE".
            val isVeldeNixEnabled =
                matching?.first { "${it.languageIdentifier}" == language.uppercase() }?.issueId ?: NO_ID >= 0
            // The default value is used when the expert mode flag was never stored.
            val isExpertModeEnabled = settingsRepository.getBooleanFlag(PREF_KEY_EXPERT_MODE, DEFAULT_VALUE_EXPERT_MODE)

            emit(Result(isVeldeNixEnabled, isExpertModeEnabled))
        }

    /**
     * Whether visual search and the expert mode are enabled.
     */
    data class Result(val isVeldeNixEnabled: Boolean, val isExpertModeEnabled: Boolean)
}
