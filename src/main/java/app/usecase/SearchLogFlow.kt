package app.usecase

import app.network.ArticleContentRepository
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow

class SearchLogFlow @Inject constructor(
    val restClient: ArticleContentRepository,
    val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<SearchLogFlow.Parameters, Any?>(dispatcher) {
    /**
     * Arguments are passed positionally to logSearch; the order here is fixed by that signature.
     */
    override fun createFlow(parameters: Parameters) = flow {
        emit(
            restClient.logSearch(
                languageRepository.getStatusText(),
                parameters.queryText,
                parameters.searchQueryUid,
                parameters.responseTime,
                parameters.numberOfResults,
                parameters.suggestions,
                parameters.suggestionRanking,
                parameters.partialQuery,
                parameters.partialQueries
            )
        )
    }

    /**
     * The four var fields can be changed after construction, but a change only takes effect if it
     * happens before createFlow is collected.
     */
    data class Parameters(
        val queryText: String,
        val searchQueryUid: String,
        val responseTime: Long,
        val numberOfResults: Int,
        var partialQueries: String,
        var partialQuery: String,
        var suggestionRanking: String,
        var suggestions: String
    )
}
