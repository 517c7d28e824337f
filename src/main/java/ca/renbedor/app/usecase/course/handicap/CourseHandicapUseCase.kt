/*
 * Declares the contract that yields per-tee handicap rows for one course, gender and handicap
 * percentage.
 */
package ca.renbedor.app.usecase.course.handicap

import ca.renbedor.app.model.Gender

import org.reactivestreams.Publisher

interface CourseHandicapUseCase {
    fun courseHandicapData(facilityId: Int, courseId: Int, displayHandicap: String, gender: Gender, percent: Int): Publisher<List<CourseHandicapViewData>>
}
