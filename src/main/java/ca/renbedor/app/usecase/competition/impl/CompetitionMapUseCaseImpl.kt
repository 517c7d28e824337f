/*
 * Builds the data for one competition's map screen: a starting camera coordinate and a live list
 * of pins. defaultMapCoordinates waits for the locale and logged user, loads the competition list,
 * pairs it with the device location, and turns that combined stream into a promise of one
 * coordinate. A failed location lookup becomes Location.NoValue, so it never fails the promise.
 * pins merges four repository streams with the locale and rebuilds the whole pin list on each
 * change, sharing one pipeline among subscribers. refreshGroupedPlayersPins only forwards a
 * refresh request for this competition's player locations to the repository.
 */
package ca.renbedor.app.usecase.competition.impl

import ca.renbedor.app.extensions.data
import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.repository.competition.CompetitionRepository
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.service.location.Location
import ca.renbedor.app.service.location.LocationService
import ca.renbedor.app.usecase.competition.CompetitionMapUseCase
import ca.renbedor.app.usecase.competition.PinViewData
import ca.renbedor.app.usecase.locale.LocaleUseCase
import ca.renbedor.app.usecase.score.summary.scoresummary.toDifferential
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

class CompetitionMapUseCaseImpl(
    private val competitionId: Int,
    private val competitionType: CompetitionType,
    private val localeUseCase: LocaleUseCase,
    private val competitionRepository: CompetitionRepository,
    private val tokenRepository: TokenRepository,
    private val locationService: LocationService,
) : CompetitionMapUseCase {

    companion object {
        /**
         * Compared in meters against distanceBetweenInMeters. A user 1,500 m from the course is
         * treated as on course; a user 2,500 m away is not.
         */
        private const val DISTANCE_TO_BE_CONSIDERED_ON_COURSE = 2_000 // 2 kilometers
    }
    /**
     * Picks the device location when the user is near the competition, and the competition's own
     * coordinate otherwise. The promise is rejected when the competition id is missing from the
     * list or the competition has no usable coordinate.
     */
    override fun defaultMapCoordinates(): Promise<Location.Value> {
        return Promise.from(
            localeUseCase.currentLocale().safeCombine(tokenRepository.loggedUser)
                .switchMap { (locale, user) ->
                    competitionRepository.competitionList(locale, user)
                        .filterNotNull { it.data }
                        .safeCombine(
                            locationService.fetchCurrentLocation()
                                .onErrorReturn { Promise.resolve(Location.NoValue) }
                        )
                }
        )
            .onSuccessReturn { (competitions, fetchedLocation) ->
                val competition = competitions.firstOrNull { it.id == competitionId }

                // If either firstOrNull or coordinate() yields null, the let block is skipped and
                // the elvis branch rejects the promise.
                competition
                    ?.coordinate()
                    ?.let { competitionLocation ->
                        when (fetchedLocation) {
                            is Location.Value -> {
                                // Distance is measured from the device to the competition
                                // coordinate.
                                val distance = locationService.distanceBetweenInMeters(fetchedLocation, competitionLocation)
                                // Worked case: a distance of 2,000 m exactly is not greater than
                                // the threshold, so the device location is used; 2,001 m switches
                                // to the competition location.
                                if (distance > DISTANCE_TO_BE_CONSIDERED_ON_COURSE) {
                                    Promise.resolve(competitionLocation)
                                } else {
                                    Promise.resolve(fetchedLocation)
                                }
                            }
                            // With no device location there is nothing to compare, so the map
                            // centres on the competition.
                            Location.NoValue -> Promise.resolve(competitionLocation)
                        }
                    } ?: Promise.reject(Throwable("Competition not found or invalid coordinate"))
            }
    }

    /**
     * Every emission holds the complete list, not a delta, so consumers can replace their pins
     * wholesale.
     */
    override fun pins(): Publisher<List<PinViewData>> {
        // The lambda maps each state to its list, and a null list becomes empty, so POI data that
        // is not yet loaded still lets pins emit. distinctUntilChanged drops repeated equal lists
        // before they trigger a rebuild.
        val poisDataSource =
            competitionRepository.poiList(competitionId)
                .filterNotNull { it.data.orEmpty() }
                .distinctUntilChanged()
        val poiCategoriesDataSource =
            competitionRepository.poiCategoryList(competitionId)
                .filterNotNull { it.data.orEmpty() }
                .distinctUntilChanged()
        // The whole course-details state is kept, so its data may be null below; missing course
        // data only removes the hole pins.
        val courseDetailsDataSource =
            competitionRepository.courseDetails(competitionId)
                .distinctUntilChanged()
        val playersLocationDataSource =
            competitionRepository.groupedPlayersLocations(competitionId)
                .filterNotNull { it.data.orEmpty() }
                .distinctUntilChanged()

        // Each combined value is destructured in source order: POIs, categories, course details,
        // player groups, locale.
        return poisDataSource
            .safeCombine(
                poiCategoriesDataSource,
                courseDetailsDataSource,
                playersLocationDataSource,
                localeUseCase.currentLocale().distinctUntilChanged()
            )
            .map { (
                        poisList,
                        poiCategoriesList,
                        courseDetails,
                        groupedPlayersLocations,
                        locale) ->

                val poiCategoriesById = poiCategoriesList.associateBy { it.id }

                // A POI is dropped when its category id is not in the category list or when it has
                // no coordinate. Categories are indexed by id first, so each lookup is a map
                // access instead of a list scan.
                val poisPins: List<PinViewData> = poisList.mapNotNull { poiItem ->
                    val poiCategory = poiCategoriesById[poiItem.poiCategoryId] ?: return@mapNotNull null
                    val coordinate = poiItem.coordinate() ?: return@mapNotNull null
                    PinViewData.PointOfInterestViewData(
                        uniqueId = getPoiIdentifier(poiItem.id),
                        poiCategoryId = poiItem.poiCategoryId.toString(),
                        coordinate = coordinate,
                        id = poiItem.id,
                        iconUrl = poiCategory.iconUrl,
                        hexColor = poiCategory.hexColor,
                        name = poiItem.name(locale),
                        description = poiItem.description(locale),
                        details = poiItem.details(locale),
                        detailImageUrl = poiItem.imageUrl
                    )
                }

                val courseDetailsData =
                    courseDetails.data
                // One tee pin per hole that has a tee coordinate. Tee and flag pins for the same
                // hole get distinct unique ids, for example hole-3 and flag-3.
                val tee = courseDetailsData?.holes
                    ?.mapNotNull { holeItem ->
                        holeItem.teeCoordinate()?.let { holeLocationItem ->
                            PinViewData.HoleViewData(
                                uniqueId = getHoleIdentifier(holeItem.id),
                                poiCategoryId = "holes_filter_id",
                                coordinate = holeLocationItem,
                                id = holeItem.id,
                                imageUrl = holeItem.imageUrl,
                                holeNumber = holeItem.number,
                                par = holeItem.par,
                                yards = holeItem.yards,
                                isFlag = false
                            )
                        }
                    }
                    .orEmpty()
                // Flag pins come from the same holes but use the hole coordinate and set isFlag to
                // true. Both kinds share the category id holes_filter_id.
                val flags = courseDetailsData?.holes
                    ?.mapNotNull { holeItem ->
                        holeItem.holeCoordinate()?.let { holeLocationItem ->
                            PinViewData.HoleViewData(
                                uniqueId = getFlagIdentifier(holeItem.id),
                                poiCategoryId = "holes_filter_id",
                                coordinate = holeLocationItem,
                                id = holeItem.id,
                                imageUrl = holeItem.imageUrl,
                                holeNumber = holeItem.number,
                                par = holeItem.par,
                                yards = holeItem.yards,
                                isFlag = true
                            )
                        }
                    }
                    .orEmpty()

                // Player groups without a coordinate are dropped.
                val groupedPlayers = groupedPlayersLocations
                    .mapNotNull { photoPlayersLocation ->
                        photoPlayersLocation.coordinate()?.let {  coordinate ->
                            PinViewData.GroupedPlayersViewData(
                                uniqueId = photoPlayersLocation.uniqueId(),
                                poiCategoryId = "players_filter_id",
                                coordinate = coordinate,
                                players = photoPlayersLocation.players.map { photoPlayerVM ->
                                    val placeholder = when(competitionType) {
                                        // Only the PGA type gets the PGA placeholder; every other
                                        // competition type falls to the LPGA one.
                                        CompetitionType.PGA -> {
                                            VMDGolfImageResource.PLACEHOLDER_PLAYER_PGA
                                        }
                                        else-> {
                                            VMDGolfImageResource.PLACEHOLDER_PLAYER_LPGA
                                        }
                                    }
                                    // The score string is parsed to an Int and passed to
                                    // toDifferential. A null or non-numeric score, such as an
                                    // empty string, shows "-".
                                    PinViewData.PlayerViewData(
                                        id = photoPlayerVM.id,
                                        imageUrl = photoPlayerVM.imageUrl,
                                        placeholder = placeholder,
                                        shortName = photoPlayerVM.shortName,
                                        fullName = photoPlayerVM.fullName,
                                        score = photoPlayerVM.score?.toIntOrNull()?.toDifferential() ?: "-",
                                        countryCode = photoPlayerVM.countryCode
                                    )
                                }
                            )
                        }
                    }


                // Pins are ordered as POIs, then tees, then flags, then player groups.
                poisPins + tee + flags + groupedPlayers
            }
            .distinctUntilChanged()
            .shared()
    }

    /**
     * The repository is asked to reload player locations for this competition.
     */
    override fun refreshGroupedPlayersPins() {
        competitionRepository.refreshGroupedPlayersLocations(competitionId)
    }
}
