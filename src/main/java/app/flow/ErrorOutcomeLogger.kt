/*
 * Logs the throwable through Timber, then emits it wrapped in Outcome.Error to the collector.
 */
package app.flow

import app.model.Result2 as Outcome
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class ErrorOutcomeLogger(
    val collector: FlowCollector<Outcome<Any?>>,
    val error: Throwable
) {
    suspend fun log() {
        Timber.e(error)
        collector.emit(Outcome.Error(error))
    }
}
