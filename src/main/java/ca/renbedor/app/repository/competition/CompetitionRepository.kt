/*
 * Declares the competition data sources. Each getter returns a publisher of DataState that carries
 * either the value or a Throwable. The refresh methods take the same ids and start a new request
 * for the matching data. Only some streams have a refresh method: kiosk info, course details, POI
 * list and more info have none here.
 */
package ca.renbedor.app.repository.competition

import ca.renbedor.app.model.Locale
import ca.renbedor.app.model.User
import ca.renbedor.app.model.competition.Competition
import ca.renbedor.app.model.competition.CompetitionActivity
import ca.renbedor.app.model.competition.CompetitionCourseDetails
import ca.renbedor.app.model.competition.CompetitionGroupedPlayersLocation
import ca.renbedor.app.model.competition.CompetitionKiosk
import ca.renbedor.app.model.competition.CompetitionLeaderboard
import ca.renbedor.app.model.competition.CompetitionMoreInfo
import ca.renbedor.app.model.competition.CompetitionPOI
import ca.renbedor.app.model.competition.CompetitionPOICategory
import ca.renbedor.app.model.competition.CompetitionPlayerDetails
import ca.renbedor.app.model.competition.CompetitionSocialNews
import ca.renbedor.app.model.competition.CompetitionTeeTimes

import com.dralanor.trikot.datasources.DataState

import org.reactivestreams.Publisher

interface CompetitionRepository {
    /**
     * The list depends on both the locale and the logged user; a null user is accepted.
     */
    fun competitionList(locale: Locale, loggedUser: User?): Publisher<DataState<List<Competition>, Throwable>>
    /**
     * This stream is nullable, unlike most others, so callers must handle a null publisher.
     */
    fun socialFeed(competitionId: Int): Publisher<DataState<List<CompetitionSocialNews>, Throwable>>?
    fun leaderboard(competitionId: Int): Publisher<DataState<CompetitionLeaderboard, Throwable>>
    fun groupedPlayersLocations(competitionId: Int): Publisher<DataState<List<CompetitionGroupedPlayersLocation>, Throwable>>
    /**
     * Keyed by both the kiosk id and the competition id.
     */
    fun kioskInfo(kioskId: Int, competitionId: Int): Publisher<DataState<CompetitionKiosk, Throwable>>
    fun courseDetails(competitionId: Int) : Publisher<DataState<CompetitionCourseDetails, Throwable>>
    fun poiList(competitionId: Int) : Publisher<DataState<List<CompetitionPOI>, Throwable>>
    fun poiCategoryList(competitionId: Int) : Publisher<DataState<List<CompetitionPOICategory>, Throwable>>
    fun activityList(competitionId: Int) : Publisher<DataState<List<CompetitionActivity>, Throwable>>
    fun moreInfo(competitionId: Int) : Publisher<DataState<List<CompetitionMoreInfo>, Throwable>>
    /**
     * Also nullable, like the social feed.
     */
    fun teeTimes(competitionId: Int) : Publisher<DataState<List<CompetitionTeeTimes>, Throwable>>?
    fun playerDetails(competitionId: Int, playerId: Int): Publisher<DataState<CompetitionPlayerDetails, Throwable>>

    /**
     * Call to start a request for updating the leaderboard info
     */
    fun refreshLeaderboard(competitionId: Int)

    /**
     * Call to start a request for updating the location information for all the players in this
     * [competitionId]
     */
    fun refreshGroupedPlayersLocations(competitionId: Int)

    /**
     * Takes the same locale and optional user as competitionList.
     */
    fun refreshCompetitionList(locale: Locale, loggedUser: User?)

    /**
     * Each of these starts a new request for the data behind the stream of the same name for that
     * competition.
     */
    fun refreshSocialFeed(competitionId: Int)
    fun refreshPoiCategoryList(competitionId: Int)
    fun refreshActivityList(competitionId: Int)
    fun refreshTeeTimes(competitionId: Int)

    /**
     * Call to start a request for updating the details data for Player with [playerId] for
     * Competition with [competitionId]
     */
    fun refreshPlayerDetails(competitionId: Int, playerId: Int)
}
