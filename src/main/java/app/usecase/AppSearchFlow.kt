/*
 * Posts a custom analytics event for the "get more results" pager action, built from the current
 * language code, the constructor's language string and fixed flags, then signals completion once.
 */
package app.usecase

import app.content2.CustomEventRequestBody
import app.model.PagerEvent
import kotlinx.coroutines.flow.FlowCollector

class AppSearchFlow(
    private val useCase: SuggestionsFlow,
    private val language: String
) {

    suspend operator fun invoke(collector: FlowCollector<Unit>) {

        with(useCase) {
            val event = PagerEvent.GetMoreResultsEvent.eventName
            val page = PagerEvent.GetMoreResultsEvent.pageName
            val languageCode = languageRepository.getStatusText()
            val request = CustomEventRequestBody(
                event, page, languageCode,
                true, language, "App Search 2023"
            )
            restClient.coveoAnalyticsApi
                .postCustom(request, "ANALYTICS_APP_ID")


            // Reached only after postCustom returns, so a thrown error ends invoke without
            // emitting.
            collector.emit(Unit)
        }
    }
}
