/*
 * Writes the flag through the owner's settings repository, then emits that same value to the
 * collector.
 */
package app.usecase

import kotlinx.coroutines.flow.FlowCollector

class BooleanEmitFlow(
    private val owner: UpdateSettingsUseCase,
    private val value: Boolean
) {
    suspend fun collect(collector: FlowCollector<Boolean>) {
        owner.settingsRepository.writeFlag(value);
        collector.emit(value);
    }
}
