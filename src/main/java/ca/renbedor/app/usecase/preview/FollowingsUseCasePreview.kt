/*
 * Serves followings and followers lists driven by a preview state and a search query. Each list
 * has its own behavior subject holding the current state, and both start from the constructor
 * argument. When that argument is LOADING, a two-second delayed promise moves both subjects to
 * DATA, so subscribers see pending and then data. Each list method combines its subject with the
 * query stream and maps every pair to a data state. The state's section is built from nine fixed
 * members filtered by a case-insensitive substring match on the name.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.usecase.followings.FollowingsUseCase
import ca.renbedor.app.usecase.search.GolferFriendshipAction
import ca.renbedor.app.usecase.search.GolferFriendshipAction.FOLLOW_BACK
import ca.renbedor.app.usecase.search.GolferFriendshipAction.REQUEST
import ca.renbedor.app.usecase.search.GolferFriendshipAction.UN_FOLLOW
import ca.renbedor.app.usecase.search.GolferListSectionViewData
import ca.renbedor.app.usecase.search.GolferViewData
import ca.renbedor.app.vmd.preview.PreviewState
import ca.renbedor.app.vmd.util.stateDataData
import ca.renbedor.app.vmd.util.stateDataError
import ca.renbedor.app.vmd.util.stateDataPending
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.delay
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.reactivestreams.Publisher

open class FollowingsUseCasePreview(previewState: PreviewState = PreviewState.LOADING) : FollowingsUseCase {

    /**
     * Holds the latest state and hands it to each new subscriber, so a subscriber that arrives
     * after the delay gets DATA at once.
     */
    private val previewStateFollowings = Publishers.behaviorSubject(previewState)
    private val previewStateFollowers = Publishers.behaviorSubject(previewState)

    /**
     * Only LOADING schedules a change; DATA and ERROR keep their state for the life of the object.
     */
    init {
        if (previewState == PreviewState.LOADING) {
            Promise.from(
                just(Unit)
                    .delay(2.toDuration(DurationUnit.SECONDS))
            )
                .onSuccess {
                    // Both subjects change in the same callback, so the two lists leave the
                    // pending state together.
                    previewStateFollowings.value = PreviewState.DATA
                    previewStateFollowers.value = PreviewState.DATA
                }
        }
    }

    override fun followings(searchQuery: Publisher<String>): Publisher<DataState<List<GolferListSectionViewData>, Throwable>> {
        // Re-evaluates whenever either the state or the query emits, and waits for both to emit at
        // least once.
        return previewStateFollowings.safeCombine(searchQuery).map { (previewState, query) ->
            if (query.isBlank()) {
                when (previewState) {
                    PreviewState.DATA -> stateDataData(listOf(followingsSearchResults("")))
                    PreviewState.LOADING -> stateDataPending()
                    // The error carries a plain Throwable with no message.
                    PreviewState.ERROR -> stateDataError(Throwable())
                }
            } else {
                when (previewState) {
                    PreviewState.DATA -> stateDataData(listOf(followingsSearchResults(query)))
                    // With query "zzz" no name matches, so this is a pending state holding a
                    // section with an empty golfers list.
                    PreviewState.LOADING -> stateDataPending(listOf(followingsSearchResults(query, true)))
                    PreviewState.ERROR -> stateDataError(Throwable())
                }
            }
        }
    }

    override fun followers(searchQuery: Publisher<String>): Publisher<DataState<List<GolferListSectionViewData>, Throwable>> {
        return previewStateFollowers.safeCombine(searchQuery).map { (previewState, query) ->
            if (query.isBlank()) {
                when (previewState) {
                    PreviewState.DATA -> stateDataData(listOf(followersSearchResults("")))
                    PreviewState.LOADING -> stateDataPending()
                    PreviewState.ERROR -> stateDataError(Throwable())
                }
            } else {
                when (previewState) {
                    PreviewState.DATA -> stateDataData(listOf(followersSearchResults(query)))
                    PreviewState.LOADING -> stateDataPending(listOf(followersSearchResults(query, true)))
                    PreviewState.ERROR -> stateDataError(Throwable())
                }
            }
        }
    }

    /**
     * A no-op, so an ERROR state never clears.
     */
    override fun retryFollowings() {}

    /**
     * Every member here gets the UN_FOLLOW action, and isLoading is copied onto each one.
     */
    private fun followingsSearchResults(searchQuery: String, isLoading: Boolean = false): GolferListSectionViewData {
        // Create multiple members items
        val members = mutableListOf<GolferViewData>()
        with(this) {
            members += buildUser("11", "Alex Martin", UN_FOLLOW, isLoading = isLoading)
            members += buildUser("12", "Sam Roy", UN_FOLLOW, isLoading = isLoading)
            members += buildUser("13", "Jordan Gagnon", UN_FOLLOW, isLoading = isLoading)
            members += buildUser("14", "Casey Bouchard", UN_FOLLOW, isLoading = isLoading)
            members += buildUser("15", "Taylor Cote", UN_FOLLOW, isLoading = isLoading)
            members += buildUser("16", "Morgan Pelletier", UN_FOLLOW, isLoading = isLoading)
            members += buildUser("17", "Riley Gauthier", UN_FOLLOW, isLoading = isLoading)
            members += buildUser("18", "Jamie Lavoie", UN_FOLLOW, isLoading = isLoading)
            members += buildUser("19", "Drew Fortin", UN_FOLLOW, isLoading = isLoading)
        }

        // The query is not trimmed: an empty query keeps all nine members, while " x" only matches
        // names containing a space followed by x.
        val filteredMembers = members.filter { it.name.lowercase().contains(searchQuery.lowercase()) }
        return GolferListSectionViewData(name = "Followings", golfers = filteredMembers)
    }

    private fun followersSearchResults(searchQuery: String, isLoading: Boolean = false): GolferListSectionViewData {

        // Nine members with mixed actions: seven FOLLOW_BACK, one UN_FOLLOW and one REQUEST.
        val members = mutableListOf<GolferViewData>()
        with(this) {
            members += buildUser("11", "Alex Martin", FOLLOW_BACK, isLoading = isLoading)
            members += buildUser("12", "Sam Roy", FOLLOW_BACK, isLoading = isLoading)
            members += buildUser("13", "Jordan Gagnon", UN_FOLLOW, isLoading = isLoading)
            members += buildUser("14", "Casey Bouchard", REQUEST, isLoading = isLoading)
            members += buildUser("15", "Taylor Cote", FOLLOW_BACK, isLoading = isLoading)
            members += buildUser("16", "Morgan Pelletier", FOLLOW_BACK, isLoading = isLoading)
            members += buildUser("17", "Riley Gauthier", FOLLOW_BACK, isLoading = isLoading)
            members += buildUser("18", "Jamie Lavoie", FOLLOW_BACK, isLoading = isLoading)
            members += buildUser("19", "Drew Fortin", FOLLOW_BACK, isLoading = isLoading)
        }

        val filteredMembers = members.filter { it.name.lowercase().contains(searchQuery.lowercase()) }
        return GolferListSectionViewData(name = "Followers", golfers = filteredMembers)
    }

    /**
     * The id fills both of the first two positions, and the initials and location are the same for
     * every user whatever the name. A photo is set only when hasPhoto is true, which is the
     * default and is never overridden here.
     */
    private fun buildUser(
        id: String,
        name: String = "Mike Weir",
        action: GolferFriendshipAction,
        hasPhoto: Boolean = true,
        isLoading: Boolean = false,
    ) = GolferViewData(
        id,
        id,
        false,
        "MW",
        if (hasPhoto) "https://wallpapers.com/images/file/cool-profile-picture-minion-13pu7815v42uvrsg.jpg" else null,
        name,
        null,
        "",
        "",
        "Toronto, ON",
        emptyList(),
        emptyList(),
        action,
        isLoading,
    )
}
