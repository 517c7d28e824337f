/*
 * Emits one pending DataState into a flow collector of course view data, suspending until the
 * collector accepts it.
 */
package ca.renbedor.app.viewmodels.score.startround

import ca.renbedor.app.usecase.course.CourseViewData
import ca.renbedor.app.vmd.util.stateDataPending
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.FlowCollector

internal class PendingStateEmitter {
    /**
     * The collector is typed with in, so collectors of broader DataState supertypes are accepted
     * too.
     */
    suspend operator fun invoke(collector: FlowCollector<in DataState<CourseViewData, Throwable>>) {
        collector.emit(stateDataPending())
    }
}
