/*
 * Reports a map error by building a MapError from the caller's course, options and comment plus
 * the injected native map type's value, then posting it through the API and returning that
 * promise.
 */
package ca.renbedor.app.usecase.reportmaperror

import ca.renbedor.app.http.RenbeDorApi
import ca.renbedor.app.model.MapError
import ca.renbedor.app.model.NativeMapType

import com.dralanor.trikot.streams.reactive.promise.Promise

class ReportMapErrorUseCaseImpl(
    private val nativeMapType: NativeMapType,
    private val renbeDorApi: RenbeDorApi
) : ReportMapErrorUseCase {
    override fun reportMapError(courseId: Int, courseName: String, selectedOptions: List<String>, comment: String): Promise<Unit> {
        return renbeDorApi.postMapError(MapError(courseId, courseName, selectedOptions, comment, nativeMapType.value))
    }
}
