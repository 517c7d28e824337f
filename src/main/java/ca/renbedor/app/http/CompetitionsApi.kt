/*
 * Wraps the competition and member endpoints of one base URL in methods that each return a Promise
 * of a typed, deserialized response. Every read method hands a path and a serializer to
 * fetchRequest, which builds a GET RequestBuilder and wraps it in a
 * DeserializableHttpRequestPublisher that carries the shared header provider. deleteMember is the
 * one write: it builds a POST with a JSON body inside a ColdPublisher, so a request is created for
 * each subscription. The constructor's baseUrl, headerProvider and jsonParser are the only state
 * and are never reassigned, so calls need no particular order.
 */
package ca.renbedor.app.http

import ca.renbedor.app.model.DeleteRenbeDorMemberBody
import ca.renbedor.app.model.GenericApiResponse
import ca.renbedor.app.model.WelcomeScreen
import ca.renbedor.app.model.competition.CompetitionActivityResponse
import ca.renbedor.app.model.competition.CompetitionCourseDetailsResponse
import ca.renbedor.app.model.competition.CompetitionGroupedPlayersLocationsResponse
import ca.renbedor.app.model.competition.CompetitionKioskResponse
import ca.renbedor.app.model.competition.CompetitionLeaderboardResponse
import ca.renbedor.app.model.competition.CompetitionMoreInfoResponse
import ca.renbedor.app.model.competition.CompetitionPOICategoriesResponse
import ca.renbedor.app.model.competition.CompetitionPOIResponse
import ca.renbedor.app.model.competition.CompetitionPlayerDetailsResponse
import ca.renbedor.app.model.competition.CompetitionSocialNewsResponse
import ca.renbedor.app.model.competition.CompetitionTeeTimesResponse
import ca.renbedor.app.model.competition.CompetitionsResponse
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.requestPublisher.DeserializableHttpRequestPublisher
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

class CompetitionsApi(
    private val baseUrl: String,
    private val headerProvider: HttpHeaderProvider,
    private val jsonParser: Json
) {
    /**
     * The show_inactive=N flag is fixed, so this call has no way to ask for inactive competitions;
     * language and memberId are placed into the query string exactly as passed.
     */
    fun fetchCompetitions(language: String, memberId: String) = fetchRequest("/competitions?show_inactive=N&lang=${language}&member_card_id=$memberId", CompetitionsResponse.serializer())
    fun fetchPOICategories(competitionId: Int) = fetchRequest("/competitions/$competitionId/poi-categories", CompetitionPOICategoriesResponse.serializer())
    fun fetchPOI(competitionId: Int) = fetchRequest("/competitions/$competitionId/points-of-interests", CompetitionPOIResponse.serializer())
    fun fetchActivities(competitionId: Int) = fetchRequest("/competitions/$competitionId/activities", CompetitionActivityResponse.serializer())
    fun fetchSocialFeed(competitionId: Int) = fetchRequest("/competitions/$competitionId/content", CompetitionSocialNewsResponse.serializer())
    fun fetchCourseDetails(competitionId: Int) = fetchRequest("/competitions/$competitionId/course", CompetitionCourseDetailsResponse.serializer())
    fun fetchPlayerLocations(competitionId: Int) = fetchRequest("/competitions/$competitionId/players/locations", CompetitionGroupedPlayersLocationsResponse.serializer())
    /**
     * Both ids go into the path, e.g. competition 12 and player 7 give /competitions/12/players/7.
     */
    fun fetchPlayerDetails(competitionId: Int, playerId: Int) = fetchRequest("/competitions/$competitionId/players/$playerId", CompetitionPlayerDetailsResponse.serializer())
    fun fetchLeaderboard(competitionId: Int) = fetchRequest("/competitions/$competitionId/leaderboard", CompetitionLeaderboardResponse.serializer())
    fun fetchTeeTimes(competitionId: Int) = fetchRequest("/competitions/$competitionId/tee-times", CompetitionTeeTimesResponse.serializer())
    fun fetchMoreInfo(competitionId: Int) = fetchRequest("/competitions/$competitionId/more-info", CompetitionMoreInfoResponse.serializer())
    /**
     * Unlike the other reads, this path is not under /competitions and takes no arguments.
     */
    fun fetchWelcomeScreen() = fetchRequest("/screens/login", WelcomeScreen.serializer())
    /**
     * The arguments come kioskId first, but the path puts the competition first: kioskId 3 with
     * competitionId 12 requests /competitions/12/kiosk/3.
     */
    fun fetchKioskInfo(kioskId: Int, competitionId: Int): Promise<CompetitionKioskResponse> = fetchRequest("/competitions/$competitionId/kiosk/$kioskId", CompetitionKioskResponse.serializer())
    /**
     * Encodes the body with the injected jsonParser and posts it to the member's delete path; the
     * optional cancellableManager, null by default, is passed to Promise.from together with the
     * publisher.
     */
    fun deleteMember(renbeDorCardId: String, renbeDorMemberBody: DeleteRenbeDorMemberBody, cancellableManager: CancellableManager? = null): Promise<GenericApiResponse> {
        // The request is built and executed each time the cold publisher is subscribed to
        val publisher = ColdPublisher<GenericApiResponse> {
            val requestPublisher = DeserializableHttpRequestPublisher(
                GenericApiResponse.serializer(),
                RequestBuilder().apply {
                    setBaseUrl(baseUrl)
                    setMethod(HttpMethod.POST)
                    setPath("/members/$renbeDorCardId/delete")
                    setHeaders(mapOf("Content-Type" to "application/json"))
                    setBody(jsonParser.encodeToString(DeleteRenbeDorMemberBody.serializer(), renbeDorMemberBody))
                },
                headerProvider
            )
            // The request is started here, before the publisher is handed to the subscriber that
            // triggered this block.
            requestPublisher.execute()
            requestPublisher
        }
        return Promise.from(publisher, cancellableManager)
    }

    /**
     * Shared by every read method: the serializer chosen by the caller fixes T, so each public
     * method's return type follows from the serializer it passes. Only Content-Type is set here;
     * any other headers come from headerProvider.
     */
    private fun <T> fetchRequest(path: String, deserializer: DeserializationStrategy<T>): Promise<T> {
        val requestBuilder = RequestBuilder().apply {
            setBaseUrl(baseUrl)
            setMethod(HttpMethod.GET)
            setPath(path)
            setHeaders(mapOf("Content-Type" to "application/json"))
        }
        return requestBuilder.run {
            promiseFromHttpRequestPublisher(
                DeserializableHttpRequestPublisher(
                    deserializer,
                    requestBuilder,
                    headerProvider
                )
            )
        }
    }
}
