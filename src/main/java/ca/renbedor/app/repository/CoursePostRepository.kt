/*
 * Declares two course post streams: one of a single facility's posts, and one, taking no
 * arguments, of subset banners.
 */
package ca.renbedor.app.repository

import ca.renbedor.app.model.CoursePost
import ca.renbedor.app.model.CoursePostSubsetBanner
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface CoursePostRepository {
    fun posts(facilityId: Int): Publisher<DataState<List<CoursePost>, Throwable>>
    fun posts(): Publisher<DataState<List<CoursePostSubsetBanner>, Throwable>>
    /**
     * Takes no facility id, unlike the facility-keyed posts stream.
     */
    fun refreshPosts()
}
