/*
 * Emits one value per collection: the settings repository's isFlagSet result.
 */
package app.usecase

import kotlinx.coroutines.flow.flow

class FeatureEnabledLambda(private val useCase: ObserveSettingsUseCase) {

    operator fun invoke() = flow {
        emit(useCase.settingsRepository.isFlagSet())
    }
}
