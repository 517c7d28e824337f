/*
 * Forwards the tee color list of each course view data value to a downstream collector.
 */
package ca.renbedor.app.viewmodels.score.createscore

import ca.renbedor.app.usecase.course.CourseTeeColorsViewData
import ca.renbedor.app.usecase.course.CourseViewData
import kotlinx.coroutines.flow.FlowCollector

internal class TeeColorsCollector(
    private val downstream: FlowCollector<List<CourseTeeColorsViewData>>
) : FlowCollector<CourseViewData> {

    /**
     * An empty list is passed on as it is.
     */
    override suspend fun emit(value: CourseViewData) {
        downstream.emit(value.teeColors)
    }
}
