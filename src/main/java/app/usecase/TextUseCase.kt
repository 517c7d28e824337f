/*
 * Builds its flow by handing the page and this use case to LegalTextFlow and converting the result
 * with asFlow; the flag store and text provider are public vals here.
 */
package app.usecase

import app.model.LegalPage
import app.repository.FlagStore
import app.translations.TextProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TextUseCase @Inject constructor(
    val repository: FlagStore,
    val textProvider: TextProvider,
    coroutineDispatcher: CoroutineDispatcher
) : FlowUseCase2<LegalPage, Any>(coroutineDispatcher) {

    override fun createFlow(parameters: LegalPage): Flow<Any> = LegalTextFlow(parameters, this).asFlow()
}
