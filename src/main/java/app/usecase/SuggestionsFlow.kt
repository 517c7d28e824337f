package app.usecase

import app.network.ArticleContentRepository
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow

/**
 * The parameter is the partial query text; every collection makes a fresh call to
 * getSearchSuggestions.
 */
class SuggestionsFlow @Inject constructor(
    val restClient: ArticleContentRepository,
    val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<String, Any?>(dispatcher) {
    override fun createFlow(parameters: String) = flow {
        // The language comes from getStatusText and is read on each collection, so a changed
        // language applies to the next call.
        emit(
            restClient.getSearchSuggestions(
                languageRepository.getStatusText(),
                parameters
            )
        )
    }
}
