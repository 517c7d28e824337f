/*
 * Logs a finished search. Callers fill SearchLogParams with the query, its uid, the response time,
 * the result count and the autocomplete strings. Collecting the flow runs saveProgressFlow with
 * those parameters.
 */
package app.usecase

import app.network.ArticleContentRepository
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SearchLogFlow @Inject constructor(
    val restClient: ArticleContentRepository,
    val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<SearchLogFlow.SearchLogParams, Any?>(dispatcher) {
    /**
     * saveProgressFlow reports the autocomplete event with the suggestion fields.
     */
    override fun createFlow(parameters: SearchLogParams): Flow<Any?> = flow<Unit> {
        // Passing the use case gives saveProgressFlow access to restClient and languageRepository.
        // The builder is typed Unit, which still fits Flow<Any?> because Flow is covariant.
        saveProgressFlow(this@SearchLogFlow, parameters)
    }

    /**
     * The last four fields are var, so they can change after construction, and any such change
     * also changes equals and hashCode of this data class.
     */
    data class SearchLogParams(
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
