/*
 * Mirrors the entry-point use case's results into the view model's entry point state. The loader
 * is a suspending function of a scope that only calls load. Load passes each non-null emission to
 * a private collector. That collector clears the state first and sets it only when the result is a
 * Success.
 */
package app.progress

import app.model.EntryPointData
import app.model.Result2 as Outcome
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

class EntryPointLoader constructor(private val viewModel: VideoSectionsViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * Run by the scope it is launched in (the fragment starts it in the view model's scope).
     */
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        // Collect suspends until the flow completes or the calling coroutine is cancelled.
        viewModel.getEntryPointData.execute(Unit).filterNotNull().collect(
            EntryPointCollector(this.viewModel))
    }

    private class EntryPointCollector internal constructor(private val viewModel: VideoSectionsViewModel) :
        FlowCollector<Outcome<Any>> {
        override suspend fun emit(
            value: Outcome<Any>,
        ) {
            // Clearing first means any result that is not Success leaves the entry point null
            // rather than stale.
            this.viewModel._entryPoint.value = null
            if (value is Outcome.Success) {
                this.viewModel._entryPoint.value = value.data as EntryPointData?
            }
        }
    }
}
