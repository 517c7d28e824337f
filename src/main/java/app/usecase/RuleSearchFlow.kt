/*
 * Sends each stored event to the analytics API with the session token and passes it to setCourse
 * after each send. Any failure is logged.
 */
package app.usecase

import app.content2.SessionAnalyticsRequestBody
import app.text.withAppBundle
import kotlinx.coroutines.flow.flow
import timber.log.Timber

fun RuleSearchFlow(
    useCase: SessionConfigUseCase,
    config: SessionConfigUseCase.ConfigParameters
) = flow {
    try {
        // The first failure, including a missing token, stops the loop, so later events are not
        // sent.
        useCase.sessionDataSource.getCourses().forEach { event ->
            useCase.api.collectEvents(
                SessionAnalyticsRequestBody(
                    listOf(event.withAppBundle(useCase.hostBundleId)),
                    useCase.sessionDataSource.getToken() ?: throw IllegalStateException(),
                    event.timestamp.toString(),
                    true
                ),
                config.apiSecret,
                config.firebaseAppId,
            )
            // An event is only removed once it has been sent
            useCase.sessionDataSource.setCourse(event)
        }
    } catch (e: Exception) {
        Timber.e(e.localizedMessage)
    }
    // Emitted whether or not sending succeeded.
    emit(Unit)
}
