/*
 * Exposes a course flow as a flow of each course's tee color list, reading upstream only when
 * collected.
 */
package ca.renbedor.app.viewmodels.score.createscore

import ca.renbedor.app.usecase.course.CourseTeeColorsViewData
import ca.renbedor.app.usecase.course.CourseViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class TeeColorsFlow(
    private val upstream: Flow<CourseViewData>
) : Flow<List<CourseTeeColorsViewData>> {

    /**
     * Each collect starts a separate upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<List<CourseTeeColorsViewData>>) {
        upstream.collect(TeeColorsCollector(collector))
    }
}
