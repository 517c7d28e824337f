/*
 * Serves seven fixed golfers as like-list data for previews, driven by one state subject. likeList
 * maps each state to data with the list, pending, or an error. Starting in LOADING schedules one
 * switch to DATA after two seconds, and refreshLikeList repeats that cycle. Both methods ignore
 * socialBasicInfo.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.repository.SocialBasicInfo
import ca.renbedor.app.usecase.likelist.LikeListUseCase
import ca.renbedor.app.usecase.search.GolferFriendshipAction
import ca.renbedor.app.usecase.search.GolferViewData
import ca.renbedor.app.vmd.preview.PreviewState
import ca.renbedor.app.vmd.util.stateDataData
import ca.renbedor.app.vmd.util.stateDataError
import ca.renbedor.app.vmd.util.stateDataPending

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.delay
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

open class LikeListUseCasePreview(previewState: PreviewState = PreviewState.LOADING) : LikeListUseCase {
    /**
     * Must stay declared above the init block, which writes to it. It holds the current state for
     * every likeList subscriber.
     */
    private val previewStatePublisher: BehaviorSubject<PreviewState> = Publishers.behaviorSubject(previewState)

    init {
        // Simulates a load that completes after a short delay
        if (previewState == PreviewState.LOADING) {
            // Only a LOADING start schedules this switch; a DATA or ERROR start keeps its state
            // until refreshLikeList runs.
            Promise.from(
                just(Unit).delay(2.toDuration(DurationUnit.SECONDS))
            )
                .onSuccess {
                    previewStatePublisher.value = PreviewState.DATA
                }
        }
    }

    /**
     * Ids run from 1 to 7. The first two carry REQUEST and CANCEL_REQUEST, the rest FOLLOW, and
     * only some have a photo URL.
     */
    private val golfers = listOf(
        golferViewData(
            "1",
            "JS",
            "Julie Sanders",
            "https://picsum.photos/800/800",
            GolferFriendshipAction.REQUEST
        ),
        golferViewData(
            "2",
            "CT",
            "Carl Thompson",
            "https://picsum.photos/801/801",
            GolferFriendshipAction.CANCEL_REQUEST
        ),
        golferViewData("3", "HL", "Henry Long", null, GolferFriendshipAction.FOLLOW),
        golferViewData("4", "AM", "Alice Miller", null, GolferFriendshipAction.FOLLOW),
        golferViewData("5", "OA", "Oscar Adams", null, GolferFriendshipAction.FOLLOW),
        golferViewData("6", "MS", "Mark Stone", "https://picsum.photos/800/800", GolferFriendshipAction.FOLLOW),
        golferViewData("7", "SL", "Sam Lewis", null, GolferFriendshipAction.FOLLOW)
    )

    override fun likeList(socialBasicInfo: SocialBasicInfo): Publisher<DataState<List<GolferViewData>, Throwable>> {
        return previewStatePublisher.map {
            // The when is exhaustive over PreviewState, so a new state needs a branch here.
            when (it) {
                PreviewState.DATA -> stateDataData(golfers)
                PreviewState.LOADING -> stateDataPending()
                // A new Throwable with no message is built for each ERROR emission.
                PreviewState.ERROR -> stateDataError(Throwable())
            }
        }
    }

    override fun refreshLikeList(socialBasicInfo: SocialBasicInfo) {
        // Setting LOADING first gives subscribers a pending state. Calling again within two
        // seconds schedules a second switch, and each switch sets DATA when it fires.
        previewStatePublisher.value = PreviewState.LOADING
        Promise.from(
            just(Unit).delay(2.toDuration(DurationUnit.SECONDS))
        )
            .onSuccess {
                previewStatePublisher.value = PreviewState.DATA
            }
    }

    /**
     * Only id, initials, name, photo URL and action come from arguments. The id fills both
     * uniqueId and memberCardId, and every other field is a fixed empty, null or false value.
     */
    private fun golferViewData(
        id: String,
        initial: String,
        name: String,
        photoUrl: String?,
        action: GolferFriendshipAction
    ) = GolferViewData(
        uniqueId = id,
        memberCardId = id,
        isCurrentMember = false,
        initial = initial,
        photoUrl = photoUrl,
        name = name,
        clubName = null,
        firstName = "",
        lastName = "",
        location = null,
        emails = listOf(),
        phoneNumbers = listOf(),
        action = action,
        isLoading = false
    )
}
