/*
 * Runs a suggestion search for the given query string. Each collection builds a fresh
 * AppSearchFlow from this use case and the query, then invokes it with the current collector.
 */
package app.usecase

import app.network.ArticleContentRepository
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SuggestionsFlow @Inject constructor(
    val restClient: ArticleContentRepository,
    val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<String, Any?>(dispatcher) {
    /**
     * The builder is typed Flow<Unit>, which is still accepted as Flow<Any?> because Flow is
     * covariant in its type.
     */
    override fun createFlow(parameters: String): Flow<Any?> = flow<Unit> {
        // AppSearchFlow reads the language from getStatusText on each collection.
        AppSearchFlow(this@SuggestionsFlow, parameters)(this)
    }
}
