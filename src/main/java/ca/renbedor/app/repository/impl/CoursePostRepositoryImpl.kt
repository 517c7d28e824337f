/*
 * Serves course posts from cached data sources that depend on locale: the posts for one facility,
 * and a banner list trimmed to the posts running now. Every read is wrapped in a switchMap on the
 * current locale. A locale change therefore drops the previous read and starts a new one whose
 * cache id includes the new locale name.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.datasource.course.CoursePostsDataSource
import ca.renbedor.app.datasource.course.CoursePostsDataSourceRequest
import ca.renbedor.app.datasource.course.FacilityPostDataSource
import ca.renbedor.app.datasource.course.FacilityPostDataSourceRequest
import ca.renbedor.app.extensions.mapDataStateData
import ca.renbedor.app.model.CoursePost
import ca.renbedor.app.model.CoursePostSubsetBanner
import ca.renbedor.app.repository.CoursePostRepository
import ca.renbedor.app.repository.LocaleRepository
import com.dralanor.trikot.datasources.DataSourceRequest.Type
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.date.Date
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

internal class CoursePostRepositoryImpl(
    private val facilityPostDataSource: FacilityPostDataSource,
    private val coursePostsDataSource: CoursePostsDataSource,
    private val localeRepository: LocaleRepository
) : CoursePostRepository {
    override fun posts(facilityId: Int): Publisher<DataState<List<CoursePost>, Throwable>> =
        localeRepository.currentLocale().switchMap { locale ->
            facilityPostDataSource.read(
                FacilityPostDataSourceRequest(
                    cacheableId = "facilityPost_${locale.name}_$facilityId",
                    facilityId = facilityId
                )
            ).mapDataStateData { it.value.data }
        }

    override fun posts(): Publisher<DataState<List<CoursePostSubsetBanner>, Throwable>> {
        return readCoursePostsDataSource(Type.USE_CACHE)
    }

    /**
     * The read runs once subscribed, so the promise subscribes to run it with the current locale;
     * posts() subscribers of that locale then receive the refreshed posts.
     */
    override fun refreshPosts() {
        Promise.from(readCoursePostsDataSource(Type.REFRESH_CACHE))
    }

    private fun readCoursePostsDataSource(requestType: Type) =
        localeRepository.currentLocale().switchMap { locale ->
            coursePostsDataSource.read(
                request = CoursePostsDataSourceRequest(
                    cacheableId = "coursePosts_${locale.name}",
                    requestType = requestType
                )
            ).mapDataStateData { response ->
                val now = Date.now
                response.value.data.filter { post ->
                    val start = post.startDate
                    val end = post.endDate
                    // Keeps posts that have both dates set and whose window contains now, bounds
                    // included. A post starting exactly now is kept, and one with a null start or
                    // end is dropped.
                    start != null && end != null &&
                        now.compareTo(start) >= 0 &&
                        end.compareTo(now) >= 0
                }
            }
        }
}
