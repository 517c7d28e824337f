/*
 * Fetches one course by id from GolfNetApi and wraps it as an expiring value. The base class
 * receives a disk cache built from the storage, the JSON parser and the course serializer.
 */
package ca.renbedor.app.datasource.course

import ca.renbedor.app.datasource.DiskCacheDataSource
import ca.renbedor.app.http.GolfNetApi
import ca.renbedor.app.model.Course
import ca.renbedor.app.service.storage.DiskStorage

import com.dralanor.trikot.datasources.BaseExpiringDataSource
import com.dralanor.trikot.datasources.ExpiringValue
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlinx.serialization.json.Json

class CourseDataSource(
    private val golfNetApi: GolfNetApi,
    diskStorage: DiskStorage,
    jsonParser: Json
) :
    BaseExpiringDataSource<CourseDataSourceRequest, Course, ExpiringValue<Course>>(
        DiskCacheDataSource(diskStorage, jsonParser, Course.serializer())
    ) {
    override fun internalRead(request: CourseDataSourceRequest): Promise<ExpiringValue<Course>> {
        // Only courseId is sent to fetchCourse, and its second argument is always null here. The
        // response is paired with the request so that it becomes an ExpiringValue.
        return golfNetApi.fetchCourse(request.courseId, null).onSuccessReturn {
            Promise.resolve(ExpiringValue.build(it, request))
        }
    }

}
