/*
 * Builds the JSON HTTP calls against baseUrl for facility and course posts and for reporting map
 * errors, each returned through promiseFromHttpRequestPublisher. Every public method starts a
 * fresh RequestBuilder, runs commonSetup first, then sets the method (and, for POST, the body)
 * before wrapping the builder in a publisher. The two GET calls decode their responses with the
 * given serializers and take headers from headerProvider; the POST is wrapped in a
 * NoResponseHttpRequestPublisher built from the builder alone.
 */
package ca.renbedor.app.http

import ca.renbedor.app.model.CoursePostListResponse
import ca.renbedor.app.model.CoursePostSubsetBannerListResponse
import ca.renbedor.app.model.MapError
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.requestPublisher.DeserializableHttpRequestPublisher
import com.dralanor.trikot.streams.cancellable.CancellableManager
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class RenbeDorApi(
    private val baseUrl: String,
    private val jsonParser: Json,
    private val headerProvider: HttpHeaderProvider
) {
    /**
     * Shared by all three calls so each request gets the same base URL and a JSON Content-Type
     * header, with only the path differing.
     */
    private fun RequestBuilder.commonSetup(path: String) {
        this.setBaseUrl(baseUrl)
        this.setPath(path)
        this.setHeaders(
            mapOf(
                "Content-Type" to "application/json"
            )
        )
    }

    /**
     * The id is put straight into the path, so facilityId 12 requests
     * "/facility-posts/facility-id/12"; cancellableManager stays null unless a caller passes one.
     */
    fun facilityPosts(facilityId: Int, cancellableManager: CancellableManager? = null) =
        RequestBuilder()
            .apply { commonSetup(path = "/facility-posts/facility-id/$facilityId") }
            .apply { this.method = HttpMethod.GET }
            .let { requestBuilder -> DeserializableHttpRequestPublisher(CoursePostListResponse.serializer(), requestBuilder, headerProvider) }
            .let { promiseFromHttpRequestPublisher(it, cancellableManager) }

    fun coursePosts(cancellableManager: CancellableManager? = null) =
        RequestBuilder()
            .apply { commonSetup(path = "/facility-posts") }
            .apply { this.method = HttpMethod.GET }
            .let { requestBuilder -> DeserializableHttpRequestPublisher(CoursePostSubsetBannerListResponse.serializer(), requestBuilder, headerProvider) }
            .let { promiseFromHttpRequestPublisher(it, cancellableManager) }

    /**
     * The MapError is serialized into the body with jsonParser before the publisher is made, and
     * headerProvider is not passed to this publisher.
     */
    fun postMapError(mapError: MapError, cancellableManager: CancellableManager? = null) =
        RequestBuilder()
            .apply { commonSetup(path = "/map/errors") }
            .apply { this.method = HttpMethod.POST }
            .apply { this.body = jsonParser.encodeToString(mapError) }
            .let { requestBuilder -> NoResponseHttpRequestPublisher(requestBuilder) }
            .let { promiseFromHttpRequestPublisher(it, cancellableManager) }
}
