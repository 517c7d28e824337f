/*
 * Defines sending a map error report for a course, completing as a Unit promise.
 */
package ca.renbedor.app.usecase.reportmaperror

import com.dralanor.trikot.streams.reactive.promise.Promise

interface ReportMapErrorUseCase {
    fun reportMapError(courseId: Int, courseName: String, selectedOptions: List<String>, comment: String): Promise<Unit>
}
