/*
 * Supplies a member's handicap history and keeps a count of how many times the scrollable-content
 * animation has been seen. History requests start from the logged-in user and go to the data
 * source, which caches one entry per card and filter. Each emitted state's data is then replaced
 * by its value field. The animation count is stored on disk as a JSON integer: one method reads it
 * to decide whether to show the animation, and the other rewrites it one higher.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.datasource.member.handicaphistory.MemberHandicapHistoryDataSource
import ca.renbedor.app.datasource.member.handicaphistory.MemberHandicapHistoryDataSourceRequest
import ca.renbedor.app.extensions.mapDataStateData
import ca.renbedor.app.model.HandicapHistoryFilter
import ca.renbedor.app.model.MemberHandicapHistoryPoint
import ca.renbedor.app.model.User
import ca.renbedor.app.repository.MemberHandicapHistoryRepository
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.service.storage.DiskStorage
import ca.renbedor.app.service.storage.StorageType
import ca.renbedor.app.usecase.course.favorites.UserNotFound

import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import org.reactivestreams.Publisher

class MemberHandicapHistoryRepositoryImpl(
        private val tokenRepository: TokenRepository,
        private val dataSource: MemberHandicapHistoryDataSource,
        private val diskStorage: DiskStorage,
        private val jsonParser: Json
) : MemberHandicapHistoryRepository {

    override fun currentMemberHandicapHistory(filter: HandicapHistoryFilter): Publisher<DataState<List<MemberHandicapHistoryPoint>, Throwable>> {
        // distinctUntilChanged stops an equal re-emission of the user from restarting the request,
        // and switchMap drops the previous user's stream when a different user arrives, so only
        // the current user's history is emitted.
        return tokenRepository.loggedUser.distinctUntilChanged().switchMap {
            // Any user state other than User.Value produces a single error state carrying
            // UserNotFound, and no request is made.
            when (it) {
                is User.Value -> memberHandicapHistory(it.networkId, it.renbeDorCardId, filter)
                else -> just(DataState.error(UserNotFound()))
            }
        }
    }

    override fun memberHandicapHistory(networkId: Int,
                                       renbeDorCardId: String,
                                       filter: HandicapHistoryFilter): Publisher<DataState<List<MemberHandicapHistoryPoint>, Throwable>> {
        // The cache id joins the card id and the filter value, so each card and filter pair gets
        // its own entry; USE_CACHE lets a stored result be served.
        return dataSource.read(
                MemberHandicapHistoryDataSourceRequest(
                        cacheableId = "memberHandicapHistory$renbeDorCardId${filter.value}",
                        networkId = networkId,
                        renbeDorCardId = renbeDorCardId,
                        filter = filter,
                        requestType = DataSourceRequest.Type.USE_CACHE
                )
        ).mapDataStateData { it.value }
    }

    override fun shouldShowAnimationForScrollableContent(): Promise<Boolean> {
        return diskStorage.read(HANDICAP_HISTORY_ANIMATION_FILE_NAME, StorageType.DATA).onSuccessReturn {
            val seenAnimationCount = jsonParser.decodeFromString<Int>(it.fileData)
            // For example, a stored count of 2 gives 3 > 2, which is true; a count of 3 gives
            // false, so the animation is shown on the first three views.
            Promise.resolve(NUMBER_OF_TIMES_SHOW_SCROLLABLE_CONTENT_ANIMATION > seenAnimationCount)
        }.onErrorReturn {
            // A failed read, such as when the file has not been written yet, counts as never seen,
            // so the animation is shown.
            Promise.resolve(true)
        }
    }

    override fun markAnimationForScrollableContentAsSeen() {
        diskStorage.read(HANDICAP_HISTORY_ANIMATION_FILE_NAME, StorageType.DATA).onSuccessReturn {
            val seenAnimationCount = jsonParser.decodeFromString<Int>(it.fileData)
            diskStorage.write(jsonParser.encodeToString(seenAnimationCount + 1), HANDICAP_HISTORY_ANIMATION_FILE_NAME, StorageType.DATA)

        }.onErrorReturn {
            // When the read fails, the count starts over at 1.
            diskStorage.write(jsonParser.encodeToString(1), HANDICAP_HISTORY_ANIMATION_FILE_NAME, StorageType.DATA)
        }
    }

    companion object {
        const val HANDICAP_HISTORY_ANIMATION_FILE_NAME = "handicapHistoryAnimation.json"
        const val NUMBER_OF_TIMES_SHOW_SCROLLABLE_CONTENT_ANIMATION = 3
    }
}
