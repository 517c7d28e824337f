/*
 * Maps an untyped upstream flow to the selected course id, emitting one nullable Int per upstream
 * item.
 */
package ca.renbedor.app.viewmodels.score.startround

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class SelectedCourseIdFlow(private val upstream: Flow<Any>) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        // Items that are not InternalState make the cast throw.
        upstream.collect { state ->
            collector.emit(
                (state as StartRoundViewModelImpl.InternalState)
                    .selectedCourseId
            )
        }
    }
}
