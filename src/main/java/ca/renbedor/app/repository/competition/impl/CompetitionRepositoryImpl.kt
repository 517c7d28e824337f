/*
 * Implements CompetitionRepository by passing each competition query to its own injected data
 * source and reshaping the emitted DataState so callers get domain models instead of raw
 * responses. Each read method builds a request keyed by competition id, plus locale and user,
 * kiosk id or player id where needed. It then uses mapData to pull the payload out of each state.
 * Refresh methods build the same request flagged REFRESH_CACHE, call read and return nothing. The
 * class holds no state of its own beyond the data sources, so calls need no set order.
 */
package ca.renbedor.app.repository.competition.impl

import ca.renbedor.app.datasource.competition.CompetitionActivitiesDataSource
import ca.renbedor.app.datasource.competition.CompetitionActivitiesDataSourceRequest
import ca.renbedor.app.datasource.competition.CompetitionCourseDetailsDataSource
import ca.renbedor.app.datasource.competition.CompetitionCourseDetailsDataSourceRequest
import ca.renbedor.app.datasource.competition.CompetitionKioskInfoDataSource
import ca.renbedor.app.datasource.competition.CompetitionKioskInfoDataSourceRequest
import ca.renbedor.app.datasource.competition.CompetitionLeaderboardDataSource
import ca.renbedor.app.datasource.competition.CompetitionLeaderboardDataSourceRequest
import ca.renbedor.app.datasource.competition.CompetitionListDataSource
import ca.renbedor.app.datasource.competition.CompetitionListDataSourceRequest
import ca.renbedor.app.datasource.competition.CompetitionMoreInfoDataSource
import ca.renbedor.app.datasource.competition.CompetitionMoreInfoDataSourceRequest
import ca.renbedor.app.datasource.competition.CompetitionPOICategoriesDataSource
import ca.renbedor.app.datasource.competition.CompetitionPOICategoriesDataSourceRequest
import ca.renbedor.app.datasource.competition.CompetitionPOIDataSource
import ca.renbedor.app.datasource.competition.CompetitionPOIDataSourceRequest
import ca.renbedor.app.datasource.competition.CompetitionPlayerDetailsDataSource
import ca.renbedor.app.datasource.competition.CompetitionPlayerDetailsDataSourceRequest
import ca.renbedor.app.datasource.competition.CompetitionPlayerLocationsDataSource
import ca.renbedor.app.datasource.competition.CompetitionPlayerLocationsDataSourceRequest
import ca.renbedor.app.datasource.competition.CompetitionSocialFeedDataSource
import ca.renbedor.app.datasource.competition.CompetitionSocialFeedDataSourceRequest
import ca.renbedor.app.datasource.competition.CompetitionTeeTimesDataSource
import ca.renbedor.app.datasource.competition.CompetitionTeeTimesDataSourceRequest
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
import ca.renbedor.app.repository.competition.CompetitionRepository

import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData

import org.reactivestreams.Publisher

/**
 * Holds one data source per kind of competition data, and each public method talks to exactly one
 * of them.
 */
class CompetitionRepositoryImpl(
    private val competitionListDataSource: CompetitionListDataSource,
    private val poiCategoriesDataSource: CompetitionPOICategoriesDataSource,
    private val poiDataSource: CompetitionPOIDataSource,
    private val activitiesDataSource: CompetitionActivitiesDataSource,
    private val courseDetailsDataSource: CompetitionCourseDetailsDataSource,
    private val playerLocationsDataSource: CompetitionPlayerLocationsDataSource,
    private val playerDetailsDataSource: CompetitionPlayerDetailsDataSource,
    private val leaderboardDataSource: CompetitionLeaderboardDataSource,
    private val teeTimesDataSource: CompetitionTeeTimesDataSource,
    private val moreInfoDataSource: CompetitionMoreInfoDataSource,
    private val socialFeedDataSource: CompetitionSocialFeedDataSource,
    private val kioskInfoDataSource: CompetitionKioskInfoDataSource
) : CompetitionRepository {
    /**
     * Shares readCompetitionListDataSource with refreshCompetitionList, so both build the same
     * request and differ only in the cache type: USE_CACHE here.
     */
    override fun competitionList(locale: Locale, loggedUser: User?): Publisher<DataState<List<Competition>, Throwable>> {
        return readCompetitionListDataSource(locale, loggedUser, DataSourceRequest.Type.USE_CACHE)
    }

    /**
     * Sends the list request with REFRESH_CACHE; the publisher the helper returns is discarded, so
     * the caller gets no result from this call.
     */
    override fun refreshCompetitionList(locale: Locale, loggedUser: User?) {
        readCompetitionListDataSource(locale, loggedUser, DataSourceRequest.Type.REFRESH_CACHE)
    }

    /**
     * Builds the list request from the locale name, the user's card id turned into a string, and
     * the given cache type. For example, a User.Value with card id 4711 sends "4711", while a null
     * user or any other User variant sends "0".
     */
    private fun readCompetitionListDataSource(
        locale: Locale,
        loggedUser: User?,
        requestType: DataSourceRequest.Type
    ): Publisher<DataState<List<Competition>, Throwable>> {
        return competitionListDataSource.read(
            CompetitionListDataSourceRequest(
                locale.toName(),
                // Falls back to 0 when the user is not logged in or has no card id
                ((loggedUser as? User.Value)?.renbeDorCardId ?: 0).toString(),
                requestType
            )
        ).mapData {
            // The list response carries its payload under value.data, so each state's data is
            // replaced by that inner list.
            it.value.data
        }
    }

    /**
     * The kiosk request needs both the kiosk id and the competition id; the response is unwrapped
     * through value.data like the other reads.
     */
    override fun kioskInfo(kioskId: Int, competitionId: Int): Publisher<DataState<CompetitionKiosk, Throwable>> {
        return kioskInfoDataSource.read(CompetitionKioskInfoDataSourceRequest(kioskId, competitionId))
            .mapData {
                it.value.data
            }
    }

    /**
     * No cache type is passed here, unlike in refreshPoiCategoryList, so the request uses whatever
     * type its constructor gives by default.
     */
    override fun poiCategoryList(competitionId: Int): Publisher<DataState<List<CompetitionPOICategory>, Throwable>> {
        return poiCategoriesDataSource.read(CompetitionPOICategoriesDataSourceRequest(competitionId)).mapData {
            it.value.data
        }
    }

    /**
     * Same request as poiCategoryList but flagged REFRESH_CACHE; the returned publisher is not
     * kept or returned.
     */
    override fun refreshPoiCategoryList(competitionId: Int) {
        poiCategoriesDataSource.read(CompetitionPOICategoriesDataSourceRequest(competitionId, DataSourceRequest.Type.REFRESH_CACHE))
    }

    override fun poiList(competitionId: Int): Publisher<DataState<List<CompetitionPOI>, Throwable>> {
        return poiDataSource.read(CompetitionPOIDataSourceRequest(competitionId)).mapData {
            it.value.data
        }
    }

    /**
     * Activities are read by competition id alone and unwrapped through value.data.
     */
    override fun activityList(competitionId: Int): Publisher<DataState<List<CompetitionActivity>, Throwable>> {
        return activitiesDataSource.read(CompetitionActivitiesDataSourceRequest(competitionId)).mapData {
            it.value.data
        }
    }

    /**
     * Re-reads activities with REFRESH_CACHE and returns nothing to the caller.
     */
    override fun refreshActivityList(competitionId: Int) {
        activitiesDataSource.read(CompetitionActivitiesDataSourceRequest(competitionId, DataSourceRequest.Type.REFRESH_CACHE))
    }

    override fun courseDetails(competitionId: Int): Publisher<DataState<CompetitionCourseDetails, Throwable>> {
        return courseDetailsDataSource.read(CompetitionCourseDetailsDataSourceRequest(competitionId)).mapData {
            it.value.data
        }
    }

    /**
     * Player locations are read by competition id and come back as a list of grouped locations.
     */
    override fun groupedPlayersLocations(competitionId: Int): Publisher<DataState<List<CompetitionGroupedPlayersLocation>, Throwable>> {
        return playerLocationsDataSource.read(CompetitionPlayerLocationsDataSourceRequest(competitionId)).mapData {
            // Unlike the other sources, this response exposes its payload as data directly rather
            // than through value.data.
            it.data
        }
    }

    override fun refreshGroupedPlayersLocations(competitionId: Int) {
        // Calls groupedPlayersLocations, so it builds the same request with no cache type set and
        // discards the resulting publisher.
        groupedPlayersLocations(competitionId)
    }

    /**
     * Player details are keyed by both competition id and player id, so each player has a request
     * of its own.
     */
    override fun playerDetails(
        competitionId: Int,
        playerId: Int
    ): Publisher<DataState<CompetitionPlayerDetails, Throwable>> {
        return playerDetailsDataSource.read(CompetitionPlayerDetailsDataSourceRequest(competitionId, playerId))
            .mapData {
                it.value.data
            }
    }

    /**
     * Builds the player request with the same two ids plus REFRESH_CACHE; nothing is returned.
     */
    override fun refreshPlayerDetails(competitionId: Int, playerId: Int) {
        playerDetailsDataSource.read(
            CompetitionPlayerDetailsDataSourceRequest(competitionId, playerId, DataSourceRequest.Type.REFRESH_CACHE)
        )
    }

    /**
     * The leaderboard is a single object per competition, unwrapped through value.data.
     */
    override fun leaderboard(competitionId: Int): Publisher<DataState<CompetitionLeaderboard, Throwable>> {
        return leaderboardDataSource.read(CompetitionLeaderboardDataSourceRequest(competitionId)).mapData {
            it.value.data
        }
    }

    /**
     * Re-reads the leaderboard with REFRESH_CACHE; the returned publisher is dropped.
     */
    override fun refreshLeaderboard(competitionId: Int) {
        leaderboardDataSource.read(CompetitionLeaderboardDataSourceRequest(competitionId, DataSourceRequest.Type.REFRESH_CACHE))
    }

    override fun moreInfo(competitionId: Int): Publisher<DataState<List<CompetitionMoreInfo>, Throwable>> {
        return moreInfoDataSource.read(CompetitionMoreInfoDataSourceRequest(competitionId)).mapData {
            it.value.data
        }
    }

    /**
     * Tee times come back as a list per competition and are unwrapped like the other reads.
     */
    override fun teeTimes(competitionId: Int): Publisher<DataState<List<CompetitionTeeTimes>, Throwable>> {
        return teeTimesDataSource.read(CompetitionTeeTimesDataSourceRequest(competitionId)).mapData {
            it.value.data
        }
    }

    /**
     * Sends the tee times request with REFRESH_CACHE and returns nothing.
     */
    override fun refreshTeeTimes(competitionId: Int) {
        teeTimesDataSource.read(CompetitionTeeTimesDataSourceRequest(competitionId, DataSourceRequest.Type.REFRESH_CACHE))
    }

    /**
     * The social feed is read by competition id and unwrapped to a list of news items.
     */
    override fun socialFeed(competitionId: Int): Publisher<DataState<List<CompetitionSocialNews>, Throwable>> {
        return socialFeedDataSource.read(CompetitionSocialFeedDataSourceRequest(competitionId)).mapData {
            it.value.data
        }
    }

    /**
     * Re-reads the social feed with REFRESH_CACHE; as with the other refresh methods, the result
     * is not returned.
     */
    override fun refreshSocialFeed(competitionId: Int) {
        socialFeedDataSource.read(CompetitionSocialFeedDataSourceRequest(competitionId, DataSourceRequest.Type.REFRESH_CACHE))
    }
}
