/*
 * Emits null into a course flow, signalling that there is no course.
 */
package ca.renbedor.app.viewmodels.score.createscore

import ca.renbedor.app.usecase.course.CourseViewData

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<CourseViewData?>.emitEmptyCourse() {
    emit(null)
}
