/*
 * Sends member activity events to the analytics service as POST or GET requests and returns each
 * result as a Promise. The two POST tracking calls use headerProvider and decode a
 * RenbeDorAnalyticsResponse. The home-feed call uses memberHeaderProvider, decodes a
 * GenericApiResponse and turns its success flag into a resolved or rejected Promise<Unit>. No
 * state changes between calls.
 */
package ca.renbedor.app.http

import ca.renbedor.app.http.requestbody.VenueNextPurchaseBody
import ca.renbedor.app.model.GenericApiResponse
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.requestPublisher.DeserializableHttpRequestPublisher
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class RenbeDorAnalyticsApi(
    private val baseUrl: String,
    private val headerProvider: HttpHeaderProvider,
    private val memberHeaderProvider: HttpHeaderProvider,
    private val jsonParser: Json
) {
    fun trackScreenName(renbeDorCardId: String, screenName: String): Promise<RenbeDorAnalyticsResponse> {
        val requestBuilder = RequestBuilder().apply {
            setBaseUrl(baseUrl)
            setMethod(HttpMethod.POST)
            setPath("/members/$renbeDorCardId/viewed")
            setHeaders(mapOf("Content-Type" to "application/json"))
            // Building a JsonObject rather than a string template lets the serializer quote and
            // escape the name: "Home" becomes {"screen_name":"Home"}.
            setBody(JsonObject(mapOf("screen_name" to JsonPrimitive(screenName))).toString())
        }
        return promiseFromHttpRequestPublisher(
            DeserializableHttpRequestPublisher(
                RenbeDorAnalyticsResponse.serializer(),
                requestBuilder,
                headerProvider
            )
        )
    }

    fun trackVenueNextCompletedPurchase(
        competitionId: Int,
        renbeDorCardId: String,
        venueNextPurchase: VenueNextPurchaseBody
    ): Promise<RenbeDorAnalyticsResponse> {
        val requestBuilder = RequestBuilder().apply {
            setBaseUrl(baseUrl)
            setMethod(HttpMethod.POST)
            setPath("/competitions/$competitionId/members/$renbeDorCardId/purchase")
            setHeaders(mapOf("Content-Type" to "application/json"))
            // The body is produced by the injected jsonParser, so that parser's configuration
            // applies to the purchase payload.
            setBody(jsonParser.encodeToString(VenueNextPurchaseBody.serializer(), venueNextPurchase))
        }
        return promiseFromHttpRequestPublisher(
            DeserializableHttpRequestPublisher(
                RenbeDorAnalyticsResponse.serializer(),
                requestBuilder,
                headerProvider
            )
        )
    }

    fun trackHomeFeedScoreViewed(renbeDorCardId: String, scoreId: String): Promise<Unit> {
        val requestBuilder = RequestBuilder().apply {
            setBaseUrl(baseUrl)
            setMethod(HttpMethod.GET)
            // The card id appears twice, once as the member and once inside the post id: card A1
            // and score 9 give /members/A1/home-feed/post/member-A1-score-9/viewed.
            setPath("/members/$renbeDorCardId/home-feed/post/member-$renbeDorCardId-score-$scoreId/viewed")
        }
        return promiseFromHttpRequestPublisher(
            DeserializableHttpRequestPublisher(
                GenericApiResponse.serializer(),
                requestBuilder,
                memberHeaderProvider
            )
        ).onSuccessReturn {
            // A response that decodes but reports success false is turned into a rejection, so
            // callers get a resolved Promise only when the server reports success.
            if (it.success) Promise.resolve(Unit)
            else Promise.reject(Throwable("Track home feed error"))
        }
    }
}
