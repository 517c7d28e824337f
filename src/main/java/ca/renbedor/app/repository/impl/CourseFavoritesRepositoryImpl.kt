/*
 * Answers whether courses are favorites by combining the cached favorites list from the data
 * source with a map of local overrides keyed by course id. Adding or removing a favorite writes
 * the override first, so the isCourseFavorite and isCoursesFavorite streams reflect the change
 * before the API call finishes. An API error drops the override so the cached list decides again,
 * and a success builds a cache refresh request. Overrides still present are cleared each time the
 * app returns to the foreground, and after that the cached list alone decides.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.datasource.coursefavorite.CourseFavoritesDataSource
import ca.renbedor.app.datasource.coursefavorite.CourseFavoritesDataSourceRequest
import ca.renbedor.app.extensions.data
import ca.renbedor.app.extensions.mapDataStateData
import ca.renbedor.app.http.GolfNetApi
import ca.renbedor.app.model.CourseList
import ca.renbedor.app.repository.CourseFavoritesRepository
import com.dralanor.trikot.datasources.DataSourceRequest.Type
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import org.reactivestreams.Publisher

internal class CourseFavoritesRepositoryImpl(
    private val dataSource: CourseFavoritesDataSource,
    private val golfNetApi: GolfNetApi,
    applicationStatePublisher: Publisher<ApplicationState>
) : CourseFavoritesRepository {

    /**
     * Overrides by course id: true means favorite, false means not favorite, and an absent key
     * defers to the cached list. Each change replaces the whole map rather than mutating it.
     */
    private val localFavorites: BehaviorSubject<Map<Int, Boolean>> = Publishers.behaviorSubject<Map<Int, Boolean>>(mapOf())

    init {
        // Local overrides are dropped whenever the app comes back to the foreground
        applicationStatePublisher.filter { it == ApplicationState.FOREGROUND }.subscribe(CancellableManager()) {
            localFavorites.value = mutableMapOf()
        }
    }

    /**
     * Emits again whenever either the overrides or the cached favorites state changes.
     * distinctUntilChanged holds back repeats, such as a refresh that leaves this course's answer
     * as it was.
     */
    override fun isCourseFavorite(courseId: Int, networkId: Int, renbeDorCardId: String): Publisher<Boolean> =
        localFavorites.safeCombine(doFavoritesList(networkId, renbeDorCardId, Type.USE_CACHE))
            .map { (localFavorites, remoteFavorites) -> isFavorite(courseId, localFavorites, remoteFavorites) }
            .distinctUntilChanged()

    /**
     * Answers come in the same order as courseIds. For example, ids [3, 7] with overrides {7:
     * true} and a cached list holding only 3 give [true, true].
     */
    override fun isCoursesFavorite(courseIds: List<Int>, networkId: Int, renbeDorCardId: String): Publisher<List<Boolean>> =
        localFavorites.safeCombine(doFavoritesList(networkId, renbeDorCardId, Type.USE_CACHE))
            .map { courseIds.map { courseId -> isFavorite(courseId, it.first, it.second) } }
            .distinctUntilChanged()

    /**
     * An override wins over the cached list, so with {5: false} a listed course 5 gives false.
     * Without an override the result is true only if the state carries data that includes the id,
     * so states with no data give false.
     */
    private fun isFavorite(courseId: Int, localFavorites: Map<Int, Boolean>, remoteFavorites: FavoriteCoursesDataState): Boolean {
        return localFavorites[courseId] ?: remoteFavorites.data()?.any { it.id == courseId } ?: false
    }

    override fun favoritesCourseList(networkId: Int, renbeDorCardId: String): Publisher<DataState<List<CourseList>, Throwable>> =
        doFavoritesList(networkId, renbeDorCardId, Type.USE_CACHE)

    override fun refreshFavoritesCourseList(networkId: Int, renbeDorCardId: String) {
        doFavoritesList(networkId, renbeDorCardId, Type.REFRESH_CACHE)
    }

    /**
     * The USE_CACHE and REFRESH_CACHE requests build the same cacheable id from network and card.
     * For example, network 2 and card "A1" give "favorites-2-A1".
     */
    private fun doFavoritesList(networkId: Int, renbeDorCardId: String, requestType: Type): Publisher<FavoriteCoursesDataState> =
        dataSource.read(
            CourseFavoritesDataSourceRequest(
                cacheableId = "favorites-$networkId-$renbeDorCardId",
                networkId = networkId,
                renbeDorCardId = renbeDorCardId,
                requestType = requestType
            )
        ).mapDataStateData { it.value.data }

    override fun addCourseToFavorite(courseId: Int, networkId: Int, renbeDorCardId: String): Promise<Unit> {
        // This is an optimistic write made before the request. removeCourseFromFavorite does the
        // same with false.
        addToLocalFavorites(courseId, true)
        return golfNetApi.addFavorite(
            courseId = courseId,
            renbeDorCardId = renbeDorCardId,
            cancellableManager = null,
        ).onSuccess {
            doFavoritesList(networkId, renbeDorCardId, Type.REFRESH_CACHE)
        }.onError {
            // Dropping the override rather than flipping it lets the unchanged cached list decide
            // again.
            removeFromLocalFavorites(courseId)
        }
    }

    override fun removeCourseFromFavorite(courseId: Int, networkId: Int, renbeDorCardId: String): Promise<Unit> {
        addToLocalFavorites(courseId, false)
        return golfNetApi.removeFavorite(
            courseId = courseId,
            networkId = networkId,
            renbeDorCardId = renbeDorCardId,
            cancellableManager = null,
        ).onSuccess {
            doFavoritesList(networkId, renbeDorCardId, Type.REFRESH_CACHE)
        }.onError {
            removeFromLocalFavorites(courseId)
        }
    }

    /**
     * Copies the current map into a new one before changing it, so a map already emitted is not
     * altered here and subscribers receive a new instance.
     */
    private fun addToLocalFavorites(courseId: Int, isFavorite: Boolean) {
        val favorites = mutableMapOf<Int, Boolean>()
        favorites.putAll(localFavorites.value ?: mapOf())
        favorites[courseId] = isFavorite
        localFavorites.value = favorites
    }

    private fun removeFromLocalFavorites(courseId: Int) {
        val favorites = mutableMapOf<Int, Boolean>()
        favorites.putAll(localFavorites.value ?: mapOf())
        favorites.remove(courseId)
        localFavorites.value = favorites
    }
}

private typealias FavoriteCoursesDataState = DataState<List<CourseList>, Throwable>
