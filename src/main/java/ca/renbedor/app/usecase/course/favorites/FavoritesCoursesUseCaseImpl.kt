/*
 * Ties favourite course reads and writes to the current user. Reads start from the logged user
 * stream and switch to repository lookups only for a user value. Otherwise they emit defaults or a
 * UserNotFound error. Writes take one value from the token and reject when it holds no user. The
 * facility list also waits for the app to be in the foreground, then mixes in the current location
 * and course posts.
 */
package ca.renbedor.app.usecase.course.favorites

import ca.renbedor.app.extensions.data
import ca.renbedor.app.extensions.mapDataStateData
import ca.renbedor.app.model.Token
import ca.renbedor.app.model.User
import ca.renbedor.app.repository.CourseFavoritesRepository
import ca.renbedor.app.repository.CoursePostRepository
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.service.location.Location
import ca.renbedor.app.service.location.LocationService
import ca.renbedor.app.usecase.facility.FacilityListViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import org.reactivestreams.Publisher

class FavoritesCoursesUseCaseImpl(
    private val locationService: LocationService,
    private val courseFavoritesRepository: CourseFavoritesRepository,
    private val coursePostRepository: CoursePostRepository,
    private val tokenRepository: TokenRepository,
    private val applicationStatePublisher: Publisher<ApplicationState>
) : FavoritesCoursesUseCase {

    override fun favoritesFacilities(): Publisher<DataState<List<FacilityListViewData>, Throwable>> {
        // Each new FOREGROUND emission restarts the whole chain below. The location and favourites
        // are therefore refetched on every return to the foreground.
        return applicationStatePublisher.filter {
            it == ApplicationState.FOREGROUND
        }.switchMap {
            locationService.locationIsAllowed().switchMap {
                // Whatever value locationIsAllowed emits, the location fetch is attempted.
                locationService.fetchCurrentLocation()
                    .map<Location, Location> { it }
                    .onErrorReturn {
                        Location.NoValue
                    }.switchMap { location ->
                        tokenRepository.loggedUser.distinctUntilChanged().switchMap { loggedUser ->
                            if (loggedUser is User.Value) {
                                // safeCombine pairs the favourites state (first) with the posts
                                // state (second). A new emission from either side rebuilds the
                                // list.
                                courseFavoritesRepository.favoritesCourseList(
                                    loggedUser.networkId,
                                    loggedUser.renbeDorCardId
                                ).safeCombine(
                                    coursePostRepository.posts()
                                ).map {
                                    // Several favourite courses can belong to one facility.
                                    // distinctBy keeps the first course per facilityId, so a
                                    // facility appears once. When the posts state holds no data,
                                    // bannerText stays null.
                                    it.first.mapDataStateData { data ->
                                        data.distinctBy { item -> item.facilityId }
                                            .map { item ->
                                                item.toViewData(
                                                    location,
                                                    locationService,
                                                    posts = it.second.data
                                                )
                                            }
                                    }
                                }
                            } else {
                                // A missing user yields an error state rather than an empty list.
                                // This lets the screen tell "not logged in" apart from "no
                                // favourites".
                                just(DataState.error(UserNotFound()))
                            }
                        }
                    }
            }
        }
    }

    override fun isFavoriteCourses(courseIds: List<Int>): Publisher<List<Boolean>> {
        return tokenRepository.loggedUser.distinctUntilChanged().switchMap { loggedUser ->
            if (loggedUser is User.Value) {
                courseFavoritesRepository.isCoursesFavorite(
                    courseIds,
                    loggedUser.networkId,
                    loggedUser.renbeDorCardId
                )
            } else {
                // Emits one false per requested id, keeping the answer the same size and order as
                // courseIds. An empty input gives an empty list.
                just(courseIds.map { false })
            }
        }
    }

    /**
     * shared lets several subscribers reuse one upstream subscription instead of each starting its
     * own lookup.
     */
    override fun isFavoriteCourse(courseId: Int): Publisher<Boolean> {
        return tokenRepository.loggedUser.distinctUntilChanged().switchMap { loggedUser ->
            if (loggedUser is User.Value) {
                courseFavoritesRepository.isCourseFavorite(
                    courseId,
                    loggedUser.networkId,
                    loggedUser.renbeDorCardId
                )
            } else {
                just(false)
            }
        }.shared()
    }

    override fun isFavoriteFacility(courseIds: List<Int>): Publisher<Boolean> {
        return tokenRepository.loggedUser.distinctUntilChanged().switchMap { loggedUser ->
            if (loggedUser is User.Value) {
                // contains(true) folds the per-course answers into one flag. For example, [false,
                // true] gives true, and an empty answer gives false.
                courseFavoritesRepository.isCoursesFavorite(
                    courseIds,
                    loggedUser.networkId,
                    loggedUser.renbeDorCardId
                ).map {
                    (it.contains(true))
                }
            } else {
                just(false)
            }
        }.shared()
    }

    /**
     * Promise.from takes a value from the token publisher. The repository promise returned inside
     * becomes the result, so callers see the server outcome. A token without a user rejects with
     * UserNotFound.
     */
    override fun addCourseInFavorite(courseId: Int): Promise<Unit> {
        return Promise.from(tokenRepository.token).onSuccessReturn { token ->
            if (token is Token.Value) {
                courseFavoritesRepository.addCourseToFavorite(
                    courseId,
                    token.user.networkId,
                    token.user.renbeDorCardId
                )
            } else {
                Promise.reject(UserNotFound())
            }
        }
    }

    /**
     * Mirrors addCourseInFavorite, including the UserNotFound rejection when the token holds no
     * user.
     */
    override fun removeCourseFromFavorite(courseId: Int): Promise<Unit> {
        return Promise.from(tokenRepository.token).onSuccessReturn { token ->
            if (token is Token.Value) {
                courseFavoritesRepository.removeCourseFromFavorite(
                    courseId,
                    token.user.networkId,
                    token.user.renbeDorCardId
                )
            } else {
                Promise.reject(UserNotFound())
            }
        }
    }
}
