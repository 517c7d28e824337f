/*
 * Fits a flow transform: for a course id it turns the course-details publisher into a flow and
 * re-emits all of its items into the given collector, suspending until that flow completes.
 */
package ca.renbedor.app.viewmodels.score.startround

import ca.renbedor.app.usecase.course.details.CourseDetailsUseCase
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.reactive.asFlow

class SelectedCourseFlatMapLatest(
    private val courseDetailsUseCase: CourseDetailsUseCase,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, courseId: Int) {
        collector.emitAll(courseDetailsUseCase.courseDetails(courseId).asFlow())
    }
}
