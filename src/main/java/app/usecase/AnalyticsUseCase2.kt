/*
 * Wraps a batch of session events, an API secret and an app id into a flow of Unit whose body
 * comes from SyncFlowCollector rather than a lambda written here.
 */
package app.usecase

import app.api.FirebaseApi
import app.text.SessionEvent
import app.text.Settings2
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AnalyticsUseCase2 @Inject constructor(
    @Named("hostBundleId")
    val hostBundleId: String,
    val api: FirebaseApi,
    val sessionDataSource: Settings2,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<AnalyticsUseCase2.AnalyticsParams, Unit>(dispatcher) {

    /**
     * The collector is handed this use case itself, so it can reach hostBundleId, api and
     * sessionDataSource, which are left public here.
     */
    override fun createFlow(parameters: AnalyticsParams): Flow<Unit> = flow(
        SyncFlowCollector(parameters, this@AnalyticsUseCase2)
    )

    data class AnalyticsParams(
        val sessionEvents: List<SessionEvent>,
        val apiSecret: String,
        val firebaseAppId: String
    )
}
