package app.usecase

import app.model.ContextHostData
import app.model.UiEvent
import kotlinx.coroutines.flow.flow

/**
 * Reports one search to the rest client, then emits Unit; unlike RuleSearchFlow, a failure in
 * trackSearch propagates to the collector.
 */
fun ResultFlow2(
    useCase: SearchLogUseCase,
    parameters: SearchLogUseCase.LogParameters
) = flow {
    useCase.restClient.trackSearch(
        event = UiEvent.SearchFromLinkEvent(
            ContextHostData(
                bundleId = parameters.hostBundleId,
                version = parameters.hostRogVersion
            )
        ),
        locale = useCase.languageRepository.getStatusText(),
        totalFound = parameters.numberOfResults,
        term = parameters.queryText,
        time = parameters.responseTime,
        uid = parameters.searchQueryUid
    )
    emit(Unit)
}
