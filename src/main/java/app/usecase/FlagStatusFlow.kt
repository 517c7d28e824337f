/*
 * Reads the language code first, then checks whether the lookup repository has an entry for it and
 * reads the stored flag. Both values go into one Result, which is emitted once per collect.
 */
package app.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits the visual search settings for the current language. */
class FlagStatusFlow(private val that: ObserveVeldeNixSettingsUseCase) : Flow<ObserveVeldeNixSettingsUseCase.Result> {

    override suspend fun collect(collector: FlowCollector<ObserveVeldeNixSettingsUseCase.Result>) {
        val name = that.languageRepository.getStatusText()
        val enabled = that.veldeNixRepository.hasLookup(name)
        val flag = that.settingsRepository.readFlag()
        val settings = ObserveVeldeNixSettingsUseCase.Result(enabled, flag)
        collector.emit(settings)
    }

}
