/*
 * Builds a click request from the document parameters and the current language, then posts it
 * through the use case's REST client. Unit is emitted only after the post call returns, so if the
 * post throws, nothing is emitted.
 */
package app.usecase

import app.content2.ClickEventRequestBody
import app.model.DocumentContentIdEvent
import app.model.UiEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Posts a click event for the opened document, then emits once. */
class IndexPushFlow(
    private val that: SaveDocumentPositionUseCase,
    private val parameters: SaveDocumentPositionUseCase.Parameters
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        val client = that.restClient
        val token = DocumentContentIdEvent("permanentId", parameters.contentIdValue, parameters.documentTitle, parameters.documentUri)
        val event = UiEvent.DocumentOpen(token)
        val item = that.languageRepository.getStatusText()
        val number = parameters.documentPosition
        val href = parameters.documentUri
        val id = parameters.documentUriHash
        val guid = parameters.searchUid
        val name = event.getData()
        val otherToken = event.getData()
        // The cast expects getData to return the DocumentContentIdEvent that was passed into
        // DocumentOpen; any other type would throw ClassCastException here.
        val title = (otherToken as DocumentContentIdEvent).documentTitle
        // The document URI is reused as the index push value.
        val indexPush = href
        val request = ClickEventRequestBody(event.eventName, item, number, href, id, guid, "Web-Indexing-Push-API", "App Search 2023", name, title, indexPush)
        client.coveoAnalyticsApi.postClick(request, "YOUR_ORGANIZATION_ID")
        collector.emit(Unit)
    }

}
