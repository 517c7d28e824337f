/*
 * Narrows an untyped upstream flow to member view data, emitting one value per upstream item.
 */
package ca.renbedor.app.viewmodels.score.startround

import ca.renbedor.app.extensions.data
import ca.renbedor.app.usecase.member.MemberViewData
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class MemberDataFlow(private val upstream: Flow<Any>) : Flow<MemberViewData?> {

    override suspend fun collect(collector: FlowCollector<MemberViewData?>) {
        upstream.collect {
            // Each item must be a DataState or the cast throws; whatever data() extracts, null
            // included, is emitted.
            collector.emit((it as DataState<MemberViewData, Throwable>).data())
        }
    }
}
