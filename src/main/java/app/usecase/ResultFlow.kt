/*
 * Passes a search-from-link event to trackSearch, together with host data, the language code and
 * the query details, then emits Unit.
 */
package app.usecase

import app.model.ContextHostData
import app.model.UiEvent
import kotlinx.coroutines.flow.flow

fun ResultFlow2(
    useCase: SearchLogUseCase,
    parameters: SearchLogUseCase.LogParameters
) = flow {
    useCase.restClient.trackSearch(
        UiEvent.SearchFromLink(
            ContextHostData(
                parameters.hostBundleId,
                parameters.hostRogVersion
            )
        ),
        useCase.languageRepository.getStatusText(),
        parameters.queryText,
        parameters.searchQueryUid,
        parameters.responseTime,
        parameters.numberOfResults
    )
    // Reached only if trackSearch returns normally.
    emit(Unit)
}
