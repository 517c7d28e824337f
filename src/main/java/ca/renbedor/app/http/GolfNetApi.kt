/*
 * Wraps the golf network's HTTP endpoints as promises. Each method encodes its arguments into a
 * form-encoded query string or a JSON body, fills a RequestBuilder, and starts a request publisher
 * inside a ColdPublisher block. Every publisher is wrapped by retryAfterRefreshToken with the
 * shared TokenRepository, then Promise.from turns it into a Promise, usually tied to the given
 * CancellableManager. Typed responses are decoded with the kotlinx serializers passed to
 * DeserializableHttpRequestPublisher, while calls returning Unit use
 * NoResponseHttpRequestPublisher. The class keeps no mutable state; only its constructor values
 * are shared between calls.
 */
package ca.renbedor.app.http

import ca.renbedor.app.extensions.retryAfterRefreshToken
import ca.renbedor.app.model.AddFavoriteBody
import ca.renbedor.app.model.Course
import ca.renbedor.app.model.CourseListResponse
import ca.renbedor.app.model.FacilitiesResponse
import ca.renbedor.app.model.FacilityDetails
import ca.renbedor.app.model.HandicapHistoryFilter
import ca.renbedor.app.model.MemberHandicapHistoryPoint
import ca.renbedor.app.model.MemberListResponse
import ca.renbedor.app.model.MemberRoundCount
import ca.renbedor.app.model.MemberScoreHistoryResponse
import ca.renbedor.app.model.MemberScoreStatisticsSummary
import ca.renbedor.app.model.SSOTokenResponse
import ca.renbedor.app.model.ScoreDetails
import ca.renbedor.app.model.ScoreHistoryFilter
import ca.renbedor.app.model.UpdateRenbeDorMemberBody
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.service.location.Location

import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.requestPublisher.DeserializableHttpRequestPublisher
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.promise.Promise

import io.ktor.http.ParametersBuilder
import io.ktor.http.formUrlEncode

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * golfNetProxyBaseUrl is used only by fetchFacilities, and baseUrl by every other call.
 * headerProvider is handed to each request publisher. jsonParser only encodes POST bodies;
 * responses are decoded by the serializers given to the publishers, not by jsonParser.
 */
class GolfNetApi(
    private val baseUrl: String,
    private val golfNetProxyBaseUrl: String,
    private val headerProvider: HttpHeaderProvider,
    private val tokenRepository: TokenRepository,
    private val jsonParser: Json
) {
    companion object {
        /**
         * Sent unchanged as the proximity query value, and only by fetchCourses.
         */
        private const val PROXIMITY = "15000"
    }

    fun fetchFacilities(
        facilitySearchType: String,
        keywords: String,
        location: Location,
        skip: Int,
        take: Int): Promise<FacilitiesResponse>
    {
        // The query is encoded and the request executed each time this block runs, not when
        // fetchFacilities itself is called.
        val responsePublisher = ColdPublisher<FacilitiesResponse> {
            val queryParamsBuilder = ParametersBuilder()
            queryParamsBuilder.append("facilitySearchType", facilitySearchType)
            // Keywords that are empty or only whitespace are left out of the query entirely.
            // fetchCourses and fetchMembers instead always send the keywords parameter.
            if (keywords.isNotBlank()) {
                queryParamsBuilder.append("keywords", keywords)
            }
            queryParamsBuilder.append("skip", "$skip")
            queryParamsBuilder.append("take", "$take")

            // Coordinates are sent only for Location.Value; any other Location leaves latitude and
            // longitude out. Example: with blank keywords, no location, skip 20 and take 10, the
            // query reads facilitySearchType=X&skip=20&take=10.
            if (location is Location.Value) {
                queryParamsBuilder.append("latitude", "${location.latitude}")
                queryParamsBuilder.append("longitude", "${location.longitude}")
            }
            
            // formUrlEncode joins the pairs with & in the order they were appended and escapes
            // each value. Characters such as & or = inside keywords therefore can't split the
            // query.
            val queryParams = queryParamsBuilder.build().formUrlEncode()
            val requestBuilder = RequestBuilder()
            // This is the only request in the class sent to the proxy base URL.
            requestBuilder.baseUrl = golfNetProxyBaseUrl
            requestBuilder.path = "/course/getRenbeDorFacilities?$queryParams"
            requestBuilder.method = HttpMethod.GET
            requestBuilder.headers = mapOf("Content-Type" to "application/json")
            // execute() is called before the publisher is returned from the block, so the request
            // is already started when the returned publisher is handed on.
            DeserializableHttpRequestPublisher<FacilitiesResponse>(FacilitiesResponse.serializer(), requestBuilder, headerProvider).also { it.execute() }
        }.retryAfterRefreshToken(tokenRepository)
        // No CancellableManager is passed, so this promise uses the single-argument form of
        // Promise.from, as fetchScore does.
        return Promise.from(responsePublisher)
    }

    /**
     * location is typed as Location.Value, so callers must already hold coordinates;
     * fetchFacilities accepts any Location.
     */
    fun fetchCourses(keywords: String?, location: Location.Value, cancellableManager: CancellableManager?): Promise<CourseListResponse> {
        val responsePublisher = ColdPublisher<CourseListResponse> {
            val queryParamsBuilder = ParametersBuilder()
            // A null keywords still sends keywords= with an empty value rather than omitting the
            // parameter.
            val keywordsParam = keywords ?: ""
            queryParamsBuilder.append("keywords", keywordsParam)
            queryParamsBuilder.append("latitude", "${location.latitude}")
            queryParamsBuilder.append("longitude", "${location.longitude}")
            // proximity, includeNonAssociation=false and take=200 are fixed and there is no skip.
            // Callers can't page, so one call returns at most what the server sends for a take of
            // 200.
            queryParamsBuilder.append("proximity", PROXIMITY)
            queryParamsBuilder.append("includeNonAssociation", "false")
            queryParamsBuilder.append("take", "200")
            val queryParams = queryParamsBuilder.build().formUrlEncode()
            val requestBuilder = RequestBuilder()
            requestBuilder.baseUrl = baseUrl
            requestBuilder.path = "/course/getByKeywordWithLocation?$queryParams"
            requestBuilder.method = HttpMethod.GET
            requestBuilder.headers = mapOf("Content-Type" to "application/json")
            DeserializableHttpRequestPublisher<CourseListResponse>(CourseListResponse.serializer(), requestBuilder, headerProvider).also { it.execute() }
        }.retryAfterRefreshToken(tokenRepository)
        return Promise.from(responsePublisher, cancellableManager)
    }

    /**
     * Fetches one course by id from baseUrl and decodes it as Course. cancellableManager may be
     * null and is passed straight to Promise.from.
     */
    fun fetchCourse(courseId: Int, cancellableManager: CancellableManager?): Promise<Course> {
        val responsePublisher = ColdPublisher<Course> {
            val queryParamsBuilder = ParametersBuilder()
            queryParamsBuilder.append("courseId", courseId.toString())
            val queryParams = queryParamsBuilder.build().formUrlEncode()
            val requestBuilder = RequestBuilder()
            requestBuilder.baseUrl = baseUrl
            requestBuilder.path = "/course/get?$queryParams"
            requestBuilder.method = HttpMethod.GET
            requestBuilder.headers = mapOf("Content-Type" to "application/json")
            DeserializableHttpRequestPublisher<Course>(Course.serializer(), requestBuilder, headerProvider).also { it.execute() }
        }.retryAfterRefreshToken(tokenRepository)
        return Promise.from(responsePublisher, cancellableManager)
    }

    fun fetchFacilityDetails(facilityId: Int, cancellableManager: CancellableManager?): Promise<FacilityDetails> {
        val responsePublisher = ColdPublisher<FacilityDetails> {
            val queryParamsBuilder = ParametersBuilder()
            queryParamsBuilder.append("facilityId", facilityId.toString())
            val queryParams = queryParamsBuilder.build().formUrlEncode()
            val requestBuilder = RequestBuilder()
            requestBuilder.baseUrl = baseUrl
            requestBuilder.path = "/course/getFacilityDetail?$queryParams"
            requestBuilder.method = HttpMethod.GET
            requestBuilder.headers = mapOf("Content-Type" to "application/json")
            DeserializableHttpRequestPublisher<FacilityDetails>(FacilityDetails.serializer(), requestBuilder, headerProvider).also { it.execute() }
        }.retryAfterRefreshToken(tokenRepository)
        return Promise.from(responsePublisher, cancellableManager)
    }

    /**
     * Returns the same CourseListResponse shape as fetchCourses, but the list is selected by
     * network id and card id instead of by keywords and location.
     */
    fun fetchFavorites(networkId: Int, renbeDorCardId: String, cancellableManager: CancellableManager?): Promise<CourseListResponse> {
        val responsePublisher = ColdPublisher<CourseListResponse> {
            val queryParamsBuilder = ParametersBuilder()
            queryParamsBuilder.append("networkId", networkId.toString())
            queryParamsBuilder.append("renbeDorCardId", renbeDorCardId)
            val queryParams = queryParamsBuilder.build().formUrlEncode()
            val requestBuilder = RequestBuilder()
            requestBuilder.baseUrl = baseUrl
            requestBuilder.path = "/course/getFavorites?$queryParams"
            requestBuilder.method = HttpMethod.GET
            requestBuilder.headers = mapOf("Content-Type" to "application/json")
            DeserializableHttpRequestPublisher<CourseListResponse>(CourseListResponse.serializer(), requestBuilder, headerProvider).also { it.execute() }
        }.retryAfterRefreshToken(tokenRepository)
        return Promise.from(responsePublisher, cancellableManager)
    }

    /**
     * The course id and card id travel in a JSON body encoded by jsonParser, whereas
     * removeFavorite sends its ids in the query. The promise yields Unit because no response body
     * is decoded.
     */
    fun addFavorite(courseId: Int, renbeDorCardId: String, cancellableManager: CancellableManager?): Promise<Unit> {
        val responsePublisher = ColdPublisher<Unit> {
            val requestBuilder = RequestBuilder()
            requestBuilder.baseUrl = baseUrl
            requestBuilder.path = "/course/addFavoriteCourse"
            requestBuilder.method = HttpMethod.POST
            requestBuilder.headers = mapOf("Content-Type" to "application/json")
            requestBuilder.body = jsonParser.encodeToString(
                AddFavoriteBody.serializer(),
                AddFavoriteBody(courseId = courseId, renbeDorCardId = renbeDorCardId)
            )
            NoResponseHttpRequestPublisher(requestBuilder, headerProvider).also { it.execute() }
        }.retryAfterRefreshToken(tokenRepository)
        return Promise.from(responsePublisher, cancellableManager)
    }

    /**
     * All three ids go in the query string, including networkId, which addFavorite does not send.
     * The POST is sent with an empty string as its body.
     */
    fun removeFavorite(courseId: Int, networkId: Int, renbeDorCardId: String, cancellableManager: CancellableManager?): Promise<Unit> {
        val responsePublisher = ColdPublisher<Unit> {
            val queryParamsBuilder = ParametersBuilder()
            queryParamsBuilder.append("courseId", courseId.toString())
            queryParamsBuilder.append("networkId", networkId.toString())
            queryParamsBuilder.append("renbeDorCardId", renbeDorCardId)
            val queryParams = queryParamsBuilder.build().formUrlEncode()
            val requestBuilder = RequestBuilder()
            requestBuilder.baseUrl = baseUrl
            requestBuilder.path = "/course/removeFavoriteCourse?$queryParams"
            requestBuilder.method = HttpMethod.POST
            requestBuilder.headers = mapOf("Content-Type" to "application/json")
            requestBuilder.body = ""
            NoResponseHttpRequestPublisher(requestBuilder, headerProvider).also { it.execute() }
        }.retryAfterRefreshToken(tokenRepository)
        return Promise.from(responsePublisher, cancellableManager)
    }

    /**
     * range is passed through unchanged as a string, so the caller must supply a value the
     * endpoint accepts.
     */
    fun fetchMemberScoreStatisticsSummary(
            networkId: Int,
            renbeDorCardId: String,
            range: String,
            cancellableManager: CancellableManager?
        ): Promise<MemberScoreStatisticsSummary> {
        return ColdPublisher<MemberScoreStatisticsSummary> {
            // let appends the pairs, encodes them and returns the encoded string, so queryParams
            // is ready to splice into the path.
            val queryParams = ParametersBuilder().let {
                it.append("networkId", networkId.toString())
                // These gameTracker endpoints name the card parameter "cardId", whereas the course
                // and handicap endpoints use "renbeDorCardId".
                it.append("cardId", renbeDorCardId)
                it.append("range", range)
                it.build().formUrlEncode()
            }

            val requestBuilder = RequestBuilder()
            requestBuilder.baseUrl = baseUrl
            requestBuilder.path = "/gameTracker/getSummary?$queryParams"
            requestBuilder.method = HttpMethod.GET
            requestBuilder.headers = mapOf("Content-Type" to "application/json")
            DeserializableHttpRequestPublisher<MemberScoreStatisticsSummary>(
                MemberScoreStatisticsSummary.serializer(),
                requestBuilder,
                headerProvider
            ).also { it.execute() }
        }
        .retryAfterRefreshToken(tokenRepository)
        .let { Promise.from(it, cancellableManager) }
    }

    /**
     * Has the same three query parameters as fetchMemberScoreStatisticsSummary, sent to
     * getScoreCount, and decodes the response as MemberRoundCount.
     */
    fun fetchMemberRoundCount(
        networkId: Int,
        renbeDorCardId: String,
        range: String,
        cancellableManager: CancellableManager?
    ): Promise<MemberRoundCount> {
        return ColdPublisher<MemberRoundCount> {
            val queryParams = ParametersBuilder().let {
                it.append("networkId", networkId.toString())
                it.append("cardId", renbeDorCardId)
                it.append("range", range)
                it.build().formUrlEncode()
            }

            val requestBuilder = RequestBuilder()
            requestBuilder.baseUrl = baseUrl
            requestBuilder.path = "/gameTracker/getScoreCount?$queryParams"
            requestBuilder.method = HttpMethod.GET
            requestBuilder.headers = mapOf("Content-Type" to "application/json")

            DeserializableHttpRequestPublisher<MemberRoundCount>(
                MemberRoundCount.serializer(),
                requestBuilder,
                headerProvider
            ).also { it.execute() }
        }
        .retryAfterRefreshToken(tokenRepository)
        .let { Promise.from(it, cancellableManager) }
    }

    /**
     * keywords is always appended, so an empty string sends keywords= rather than dropping the
     * parameter as fetchFacilities does.
     */
    fun fetchMembers(keywords: String, cancellableManager: CancellableManager?): Promise<MemberListResponse> =
        ColdPublisher<MemberListResponse> {
            val queryParams = ParametersBuilder().let {
                it.append("keywords", keywords)
                it.build().formUrlEncode()
            }

            val requestBuilder = RequestBuilder()
            requestBuilder.baseUrl = baseUrl
            requestBuilder.path = "/member/getByKeyword?$queryParams"
            requestBuilder.method = HttpMethod.GET
            requestBuilder.headers = mapOf("Content-Type" to "application/json")
            DeserializableHttpRequestPublisher<MemberListResponse>(
                MemberListResponse.serializer(),
                requestBuilder,
                headerProvider
            ).also { it.execute() }
        }
            .retryAfterRefreshToken(tokenRepository)
            .let { Promise.from(it, cancellableManager) }

    /**
     * Paging uses take and skip, appended in that order, the reverse of fetchFacilities. Example:
     * take 20 and skip 40 give cardId=X&take=20&skip=40&filter= followed by filter.value.
     */
    fun fetchScoreHistory(
        renbeDorCardId: String,
        take: Int,
        skip: Int,
        filter: ScoreHistoryFilter,
        cancellableManager: CancellableManager?
    ): Promise<MemberScoreHistoryResponse> =
            ColdPublisher<MemberScoreHistoryResponse> {
                val queryParams = ParametersBuilder().let {
                    it.append("cardId", renbeDorCardId)
                    it.append("take", take.toString())
                    it.append("skip", skip.toString())
                    // The filter is sent as its value property, not its name or toString.
                    it.append("filter", filter.value)
                    it.build().formUrlEncode()
                }

                val requestBuilder = RequestBuilder()
                requestBuilder.baseUrl = baseUrl
                requestBuilder.path = "/gameScore/getCombinedScoreHistory?$queryParams"
                requestBuilder.method = HttpMethod.GET
                requestBuilder.headers = mapOf("Content-Type" to "application/json")
                DeserializableHttpRequestPublisher<MemberScoreHistoryResponse>(
                    MemberScoreHistoryResponse.serializer(),
                    requestBuilder,
                    headerProvider
                ).also { it.execute() }
            }
                .retryAfterRefreshToken(tokenRepository)
                .let { Promise.from(it, cancellableManager) }

    /**
     * The whole UpdateRenbeDorMemberBody is serialized by jsonParser as the POST body. No response
     * body is decoded, so success yields Unit.
     */
    fun updateMember(renbeDorMemberBody: UpdateRenbeDorMemberBody, cancellableManager: CancellableManager?) : Promise<Unit> {
        return ColdPublisher<Unit> {
            val requestBuilder = RequestBuilder()
            requestBuilder.baseUrl = baseUrl
            requestBuilder.path = "/member/updateRenbeDorMember"
            requestBuilder.method = HttpMethod.POST
            requestBuilder.headers = mapOf("Content-Type" to "application/json")
            requestBuilder.body = jsonParser.encodeToString(
                UpdateRenbeDorMemberBody.serializer(),
                renbeDorMemberBody
            )
            NoResponseHttpRequestPublisher(requestBuilder, headerProvider).also { it.execute() }
        }.retryAfterRefreshToken(tokenRepository)
            .let { Promise.from(it, cancellableManager) }
    }

    /**
     * cancellableManager defaults to null, so callers may omit it. The redirect parameter is
     * always member-benefits, whatever the caller passes.
     */
    fun getSSOTokenByCardId(cardId: String, cancellableManager: CancellableManager? = null): Promise<SSOTokenResponse> {
        return ColdPublisher<SSOTokenResponse> {
            val queryParams = ParametersBuilder().let {
                it.append("cardId", cardId)
                it.append("redirect", "member-benefits")
                it.build().formUrlEncode()
            }
            val requestBuilder = RequestBuilder()
            requestBuilder.baseUrl = baseUrl
            requestBuilder.path = "/auth/getSSOTokenByCardId?$queryParams"
            // No headers are assigned to this request. Every other method sets Content-Type to
            // application/json.
            requestBuilder.method = HttpMethod.GET
            DeserializableHttpRequestPublisher<SSOTokenResponse>(
                SSOTokenResponse.serializer(),
                requestBuilder,
                headerProvider
            ).also { it.execute() }
        }
        .retryAfterRefreshToken(tokenRepository)
        .let { Promise.from(it, cancellableManager) }
    }

    /**
     * Uses the renbeDorCardId parameter name, as the course endpoints do, rather than the cardId
     * name used by the gameTracker and gameScore calls.
     */
    fun fetchHandicapHistory(
        networkId: Int,
        renbeDorCardId: String,
        filter: HandicapHistoryFilter,
        cancellableManager: CancellableManager?
    ): Promise<List<MemberHandicapHistoryPoint>> {
        // The parameters are built once, when fetchHandicapHistory is called, outside the
        // ColdPublisher block. They are only encoded inside it, so every run of the block reuses
        // the same arguments.
        val queryParams = ParametersBuilder().let {
            it.append("networkId", networkId.toString())
            it.append("renbeDorCardId", renbeDorCardId)
            it.append("filter", filter.value)
            it.build()
        }
        return ColdPublisher<List<MemberHandicapHistoryPoint>> {
            val requestBuilder = RequestBuilder()
            requestBuilder.baseUrl = baseUrl
            requestBuilder.path = "/handicap/getHandicapHistory?${queryParams.formUrlEncode()}"
            requestBuilder.method = HttpMethod.GET
            requestBuilder.headers = mapOf("Content-Type" to "application/json")
            // The response is a bare JSON array, decoded with ListSerializer into a list of
            // points. The publisher's type parameter is inferred from that serializer rather than
            // written out.
            DeserializableHttpRequestPublisher(
                ListSerializer(MemberHandicapHistoryPoint.serializer()),
                requestBuilder,
                headerProvider
            ).also { it.execute() }
        }
        .retryAfterRefreshToken(tokenRepository)
        .let { Promise.from(it, cancellableManager) }
    }

    /**
     * Takes no CancellableManager, so the promise cannot be tied to one. scoreId is a String,
     * whereas the ids in the other calls are Int.
     */
    fun fetchScore(scoreId: String): Promise<ScoreDetails> {
        return ColdPublisher<ScoreDetails> {
            val queryParams = ParametersBuilder().let {
                it.append("scoreId", scoreId)
                it.build().formUrlEncode()
            }
            val requestBuilder = RequestBuilder()
            requestBuilder.baseUrl = baseUrl
            requestBuilder.path = "/score/get?$queryParams"
            requestBuilder.method = HttpMethod.GET
            requestBuilder.headers = mapOf("Content-Type" to "application/json")
            DeserializableHttpRequestPublisher<ScoreDetails>(
                ScoreDetails.serializer(),
                requestBuilder,
                headerProvider
            ).also { it.execute() }
        }
        .retryAfterRefreshToken(tokenRepository)
        .let { Promise.from(it) }
    }
}
