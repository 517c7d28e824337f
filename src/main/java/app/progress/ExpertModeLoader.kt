/*
 * Mirrors the expert-mode use case's results into the view model's expert mode state. Load
 * collects every non-null emission until the flow ends. For each result the collector resets the
 * state to null and then writes the boolean only on Success.
 */
package app.progress

import app.model.Result2 as Outcome
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

class ExpertModeLoader constructor(private val viewModel: VideoSectionsViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * Run by the scope it is launched in (the fragment starts it in the view model's scope).
     */
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        // Null emissions are filtered out, so the collector only ever receives results.
        viewModel.isExpertModeEnabled.execute(Unit).filterNotNull().collect(
            ExpertModeCollector(this.viewModel))
    }

    private class ExpertModeCollector internal constructor(private val viewModel: VideoSectionsViewModel) : FlowCollector<Outcome<Boolean>> {
        override suspend fun emit(value: Outcome<Boolean>) {
            // Resetting before the check leaves null, meaning unknown, after any non-success
            // result.
            this.viewModel._expertMode.value = null
            if (value is Outcome.Success) {
                this.viewModel._expertMode.value = value.data
            }
        }
    }
}
