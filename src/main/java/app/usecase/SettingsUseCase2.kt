/*
 * Emits the stored flag once per collection, and each collect reads the store again, so callers
 * get the value at that moment instead of a cached one.
 */
package app.usecase

import app.repository.FlagStore
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SettingsUseCase2 @Inject constructor(
    private val settingsRepository: FlagStore,
    coroutineDispatcher: CoroutineDispatcher
) : FlowUseCase2<Unit, Boolean>(coroutineDispatcher) {

    override fun createFlow(parameters: Unit): Flow<Boolean> = flow {
        emit(settingsRepository.readFlag())
    }
}
