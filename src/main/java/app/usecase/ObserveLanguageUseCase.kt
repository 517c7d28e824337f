/*
 * Provides a use case that reads the lookup items for the current status text and emits them as a
 * single list.
 */
package app.usecase

import app.model.VeldeNixAnnotation
import app.repository.LookupDao
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ObserveLanguageUseCase @Inject constructor(
    val repository: LookupDao,
    val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<Unit, List<VeldeNixAnnotation>>(dispatcher) {

    /**
     * Emits the visual finder's areas stored for the current language, once.
     */
    override fun createFlow(parameters: Unit): Flow<List<VeldeNixAnnotation>> = flow {
        // The status text is read on each collection, so each collector gets the items for the
        // value current at that time.
        val content = repository.getLookupItems(languageRepository.getStatusText())

        emit(content)
    }
}
