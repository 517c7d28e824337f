/*
 * Clears the repository flag through the owner, then emits true.
 */
package app.usecase

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Boolean>.emitCacheReset(owner: SettingsFlowUseCase) {
    owner.settingsRepository.clearFlag()
    emit(true)
}
