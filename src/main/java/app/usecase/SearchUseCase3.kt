/*
 * Reports facet select and deselect actions from one search to the article content repository,
 * then emits Unit once. Each filter that carries facet metadata becomes a FacetDescriptorImpl, is
 * wrapped as a select or deselect event by its isSelected flag, and is sent with the search's
 * query text, uid, response time and result count.
 */
package app.usecase

import app.model.FacetDescriptorImpl
import app.model.SearchFilter
import app.model.UiEvent
import app.network.ArticleContentRepository
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SearchUseCase3 @Inject constructor(
    private val restClient: ArticleContentRepository,
    private val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<SearchUseCase3.Parameters, Unit>(dispatcher) {
    override fun createFlow(parameters: Parameters): Flow<Unit> = flow {
        parameters.filters.forEach {
            // Filters with null facetMetaData are skipped, so an empty or metadata-free list makes
            // no tracking calls but still emits Unit.
            it.facetMetaData?.let { facetMetaData ->
                val descriptor = with(facetMetaData.type) {
                    // altKey, key and label come from the facet type, while the value comes from
                    // the metadata itself.
                    FacetDescriptorImpl(altKey, key, label, facetMetaData.facetValue)
                }

                val event = if (it.isSelected)
                    UiEvent.FacetSelect(descriptor)
                else {
                    UiEvent.FacetDeselect(descriptor)
                }
                // One call per facet filter, with the language reread each time; an exception here
                // ends the flow before emit.
                restClient.trackSearch(
                    event,
                    languageRepository.getStatusText(),
                    parameters.queryText,
                    parameters.searchQueryUid,
                    parameters.responseTime,
                    parameters.numberOfResults
                )
            }
        }

        emit(Unit)
    }

    data class Parameters(
        val filters: List<SearchFilter>,
        val queryText: String,
        val searchQueryUid: String,
        val responseTime: Long,
        val numberOfResults: Int
    )
}
