/*
 * Reports a search to the rest client as an omnibox-from-link event that carries the suggestion
 * log, the current status text and the query metrics.
 */
package app.usecase

import app.model.SuggestionsLogEvent
import app.model.UiEvent
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Unit>.saveProgressFlow(
    useCase: SearchLogFlow,
    params: SearchLogFlow.SearchLogParams
) {
    useCase.restClient.trackSearch(
        UiEvent.OmniboxFromLink(
            SuggestionsLogEvent(
                params.partialQueries,
                params.partialQuery,
                params.suggestionRanking,
                params.suggestions
            )
        ),
        useCase.languageRepository.getStatusText(),
        params.queryText, params.searchQueryUid,
        params.responseTime, params.numberOfResults
    )
    // This runs only after trackSearch returns, so a throwing call ends the flow without emitting.
    emit(Unit)
}
