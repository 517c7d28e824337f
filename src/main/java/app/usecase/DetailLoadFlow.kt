/*
 * Reports a search-box submission to the REST client, built from the search parameters and the
 * current status text, then emits Unit once the call returns.
 */
package app.usecase

import app.model.ContextHostData
import app.model.UiEvent
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Unit>.loadDetail(e: SearchUseCase4, f: SearchUseCase4.SearchParameters,) {
    e.restClient.trackSearch(
        UiEvent.SearchBoxSubmit(ContextHostData(f.hostBundleId, f.hostRogVersion)),
        e.languageRepository.getStatusText(),
        f.queryText,
        f.searchQueryUid,
        f.responseTime,
        f.numberOfResults
    )
    emit(Unit)
}
