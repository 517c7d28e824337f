/*
 * Searches courses by keywords, giving a stream of data states that hold list view data or a
 * Throwable.
 */
package ca.renbedor.app.usecase.course.search

import ca.renbedor.app.usecase.course.CourseListViewData
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface CourseSearchUseCase {

    fun search(keywords: String): Publisher<DataState<List<CourseListViewData>, Throwable>>
}
