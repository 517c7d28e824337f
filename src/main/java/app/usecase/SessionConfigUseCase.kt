/*
 * On each call, the use case pairs itself with the API secret and app id in a new RuleSearchFlow.
 * The dispatcher is passed to FlowUseCase2.
 */
package app.usecase

import app.api.FirebaseApi
import app.text.Settings2
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * Retries the session events left stored by an earlier failed send; sending is delegated to
 * RuleSearchFlow, which reads this use case's injected dependencies.
 */
class SessionConfigUseCase @Inject constructor(
    @Named("hostBundleId")
    val hostBundleId: String,
    val api: FirebaseApi,
    val sessionDataSource: Settings2,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<SessionConfigUseCase.ConfigParameters, Unit>(dispatcher) {

    /**
     * The flow is returned exactly as built, so whatever RuleSearchFlow emits or throws reaches
     * the caller; the public fields are the inputs available to it.
     */
    override fun createFlow(params: ConfigParameters): Flow<Unit> = RuleSearchFlow(this, params)

    /**
     * The API secret and app id needed for the retried sends.
     */
    data class ConfigParameters(
        val apiSecret: String,
        val firebaseAppId: String
    )
}
