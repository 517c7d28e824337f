package app.usecase

import app.model.Item
import app.repository.ItemDao
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Use case to load and return languages from the data layer.
 */
class LoadLanguagesUseCase @Inject constructor(
    val repository: ItemDao,
    val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<Unit, Item>(dispatcher) {

    /**
     * Forwards every value of repository.items unchanged, so this flow completes only when that
     * flow completes; the injected StatusDao is not read here.
     */
    override fun createFlow(parameters: Unit): Flow<Item> {
        return flow {
            emitAll(repository.items)
        }
    }

}
