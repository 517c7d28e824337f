/*
 * Simulates the competition leaderboard for previews using the same state pattern as the home
 * tiles preview. A behavior subject holds a PreviewState, and data() maps it to pending, an error
 * or a fixed leaderboard. refresh() moves the state to LOADING and then, after two seconds, to
 * DATA. The hasFavorites flag shapes the fixed data: it decides whether the second list passed to
 * CompetitionLeaderboardViewData has entries, and it is copied into the Boolean argument of the
 * first two players.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.competition.CompetitionLeaderboardItemViewData
import ca.renbedor.app.usecase.competition.CompetitionLeaderboardUseCase
import ca.renbedor.app.usecase.competition.CompetitionLeaderboardViewData
import ca.renbedor.app.viewmodels.ads.AdSize
import ca.renbedor.app.vmd.preview.PreviewState
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.delay
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.reactivestreams.Publisher

/**
 * hasFavorites is fixed for the object's lifetime; only the state changes, through refresh().
 */
class CompetitionLeaderboardUseCasePreview(state: PreviewState, private val hasFavorites: Boolean) : CompetitionLeaderboardUseCase {
    private val internalState: BehaviorSubject<PreviewState> = Publishers.behaviorSubject(state)

    override fun data(): Publisher<DataState<CompetitionLeaderboardViewData, Throwable>> {
        return internalState.map { state ->
            when (state) {
                PreviewState.LOADING -> DataState.pending()
                // ERROR emits a Throwable with no message.
                PreviewState.ERROR -> DataState.error(Throwable())
                PreviewState.DATA -> {
                    // allPlayers() is called three times here, giving three separate lists. take
                    // counts the ad entry too: with hasFavorites true, take(2) yields player 1 and
                    // the ad, not two players. take(3) yields player 1, the ad and player 2. The
                    // last list holds all 16 entries, which are 15 players and one ad. With
                    // hasFavorites false the second list is empty.
                    DataState.data(
                        CompetitionLeaderboardViewData(
                            2,
                            if (hasFavorites) allPlayers().take(2) else listOf(),
                            allPlayers().take(3),
                            allPlayers()
                        )
                    )
                }
            }
        }
    }

    /**
     * Builds a new list on every call, so each DataState emission carries fresh objects. The ad
     * sits second, right after player 1. Players 1 and 2 take hasFavorites as their Boolean
     * argument and every other player gets false. Players 3 to 15 share the same values apart from
     * the Int, the first string and the third string.
     */
    private fun allPlayers(): List<CompetitionLeaderboardItemViewData> {
        return listOf(
            CompetitionLeaderboardItemViewData.PlayerViewData(
                1,
                "1",
                "ca",
                "A. Martin",
                hasFavorites,
                "E",
                "9:00am",
                "-10",
                null,
                VMDGolfImageResource.PLACEHOLDER_PLAYER_PGA,
                "Alex Martin",
            ),
            CompetitionLeaderboardItemViewData.AdViewData("1", "/NETWORK_CODE/AD_UNIT_ID", AdSize.BANNER, {}),
            CompetitionLeaderboardItemViewData.PlayerViewData(
                2,
                "T2",
                "us",
                "T. Woods",
                hasFavorites,
                "-20",
                "9:00am",
                "-5",
                null,
                VMDGolfImageResource.PLACEHOLDER_PLAYER_PGA,
                "Tiger Woods",
            ),
            CompetitionLeaderboardItemViewData.PlayerViewData(3, "T2", "us", "1 Player", false, "2", "1", "-5", null, VMDGolfImageResource.PLACEHOLDER_PLAYER_PGA, "One Player"),
            CompetitionLeaderboardItemViewData.PlayerViewData(4, "T2", "us", "2 Player", false, "2", "1", "-5", null, VMDGolfImageResource.PLACEHOLDER_PLAYER_PGA, "One Player"),
            CompetitionLeaderboardItemViewData.PlayerViewData(5, "T12", "us", "3 Player", false, "2", "1", "-5", null, VMDGolfImageResource.PLACEHOLDER_PLAYER_PGA, "One Player"),
            CompetitionLeaderboardItemViewData.PlayerViewData(6, "T123", "us", "6 Player", false, "2", "1", "-5", null, VMDGolfImageResource.PLACEHOLDER_PLAYER_PGA, "One Player"),
            CompetitionLeaderboardItemViewData.PlayerViewData(7, "T22", "us", "1 Player", false, "2", "1", "-5", null, VMDGolfImageResource.PLACEHOLDER_PLAYER_PGA, "One Player"),
            CompetitionLeaderboardItemViewData.PlayerViewData(8, "T2", "us", "1 Player", false, "2", "1", "-5", null, VMDGolfImageResource.PLACEHOLDER_PLAYER_PGA, "One Player"),
            CompetitionLeaderboardItemViewData.PlayerViewData(9, "T2", "us", "1 Player", false, "2", "1", "-5", null, VMDGolfImageResource.PLACEHOLDER_PLAYER_PGA, "One Player"),
            CompetitionLeaderboardItemViewData.PlayerViewData(10, "T2", "us", "1 Player", false, "2", "1", "-5", null, VMDGolfImageResource.PLACEHOLDER_PLAYER_PGA, "One Player"),
            CompetitionLeaderboardItemViewData.PlayerViewData(11, "T2", "us", "1 Player", false, "2", "1", "-5", null, VMDGolfImageResource.PLACEHOLDER_PLAYER_PGA, "One Player"),
            CompetitionLeaderboardItemViewData.PlayerViewData(12, "T2", "us", "1 Player", false, "2", "1", "-5", null, VMDGolfImageResource.PLACEHOLDER_PLAYER_PGA, "One Player"),
            CompetitionLeaderboardItemViewData.PlayerViewData(13, "T2", "us", "1 Player", false, "2", "1", "-5", null, VMDGolfImageResource.PLACEHOLDER_PLAYER_PGA, "One Player"),
            CompetitionLeaderboardItemViewData.PlayerViewData(14, "T2", "us", "1 Player", false, "2", "1", "-5", null, VMDGolfImageResource.PLACEHOLDER_PLAYER_PGA, "One Player"),
            CompetitionLeaderboardItemViewData.PlayerViewData(15, "T2", "us", "1 Player", false, "2", "1", "-5", null, VMDGolfImageResource.PLACEHOLDER_PLAYER_PGA, "One Player"),
        )
    }

    /**
     * Sets LOADING at once so data() emits pending, then sets DATA when the two-second-delayed
     * Promise succeeds. The Promise is not stored, so each call schedules its own DATA update.
     */
    override fun refresh() {
        internalState.value = PreviewState.LOADING
        Promise.from(
            just(Unit)
                .delay(2.toDuration(DurationUnit.SECONDS))
        )
            .onSuccess {
                internalState.value = PreviewState.DATA
            }
    }
}
