/*
 * Uploads session analytics events one by one, each tagged with the host bundle id and sent with
 * the instance token, API secret and app id. It is a suspend function value, so a flow builder can
 * run it.
 */
package app.usecase

import app.content2.SessionAnalyticsRequestBody
import app.text.withAppBundle
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class SyncFlowCollector(
    private val request: AnalyticsUseCase2.AnalyticsParams,
    private val syncSource: AnalyticsUseCase2
) : suspend (FlowCollector<Unit>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>) {
        request.sessionEvents.forEach { event ->

            try {
                val rawEvent = event.withAppBundle(syncSource.hostBundleId)
                // A missing token throws inside the try, so it is caught like a failed upload:
                // logged, and the event handed back to addCourse, while the loop moves on.
                syncSource.api.collectEvents(

                    SessionAnalyticsRequestBody(
                        events = listOf(rawEvent),
                        appInstanceId = syncSource.sessionDataSource.getToken() ?: throw IllegalStateException(),
                        null,
                        true
                    ),
                    request.apiSecret,
                    request.firebaseAppId,
                )
            } catch (e: Exception) {
                Timber.e(e.localizedMessage)
                // if an exception happens, mark the event as not synced
                syncSource.sessionDataSource.addCourse(event)
            }

            // emit once per event
            collector.emit(Unit)
        }
    }
}
