/*
 * Loads the course post banner list from RenbeDorApi and wraps it as an expiring value. The base
 * class is given a disk cache built from the storage, the JSON parser and the banner-list
 * serializer.
 */
package ca.renbedor.app.datasource.course

import ca.renbedor.app.datasource.DiskCacheDataSource
import ca.renbedor.app.http.RenbeDorApi
import ca.renbedor.app.model.CoursePostSubsetBannerListResponse
import ca.renbedor.app.service.storage.DiskStorage

import com.dralanor.trikot.datasources.BaseExpiringDataSource
import com.dralanor.trikot.datasources.ExpiringValue
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlinx.serialization.json.Json

class CoursePostsDataSource(
    private val renbeDorApi: RenbeDorApi,
    diskStorage: DiskStorage,
    jsonParser: Json
) :
    BaseExpiringDataSource<CoursePostsDataSourceRequest, CoursePostSubsetBannerListResponse, ExpiringValue<CoursePostSubsetBannerListResponse>>(
        DiskCacheDataSource(diskStorage, jsonParser, CoursePostSubsetBannerListResponse.serializer())
    ) {
    override fun internalRead(request: CoursePostsDataSourceRequest): Promise<ExpiringValue<CoursePostSubsetBannerListResponse>> =
        renbeDorApi.coursePosts(null).onSuccessReturn {
            Promise.resolve(ExpiringValue.build(it, request))
        }
}
