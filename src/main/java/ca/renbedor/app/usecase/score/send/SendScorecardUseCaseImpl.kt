/*
 * Turns the scorecard waiting to be sent into view data for a send screen, and sends it with
 * player emails filled in. Both paths read the repository's scorecardToSend stream. The data flow
 * maps every emission to a data or error state and starts with pending. sendScorecard reads one
 * snapshot, patches emails by player id and passes the result back to the repository.
 */
package ca.renbedor.app.usecase.score.send

import ca.renbedor.app.extensions.launch
import ca.renbedor.app.repository.HoleByHoleScoreRepository
import ca.renbedor.app.vmd.util.stateDataData
import ca.renbedor.app.vmd.util.stateDataPending

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.stateDataError
import com.dralanor.trikot.kword.I18N

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.reactive.asFlow

class SendScorecardUseCaseImpl(
    private val holeByHoleScoreRepository: HoleByHoleScoreRepository,
    private val i18N: I18N,
) : SendScorecardUseCase {

    /**
     * The pending state is emitted before anything from the repository, so collectors always see a
     * loading state first.
     */
    override val data: Flow<DataState<SendScorecardViewData, Throwable>> =
        holeByHoleScoreRepository.scorecardToSend()
            .asFlow()
            .map {
                // An emission with a null value becomes an error state without ending the flow, so
                // a later emission that carries a scorecard still maps to data.
                it.value?.let { holeByHoleScore ->
                    stateDataData(
                        SendScorecardViewData(
                            holeByHoleScore.toPlayerViewDataList(i18N),
                            holeByHoleScore.getAnalyticsProperties(),
                        )
                    )
                } ?: stateDataError(IllegalStateException("No scorecard to send"))
            }
            .onStart { emit(stateDataPending()) }

    /**
     * Each stored player whose uniqueId equals an entry's id gets that entry's email. Unmatched
     * players are copied unchanged, and where ids repeat the first entry wins.
     */
    override suspend fun sendScorecard(
        players: List<SendScorecardPlayerViewData>,
    ) {
        // Null emissions are skipped, but a non-null emission with a null value throws below
        // rather than waiting for a later one.
        holeByHoleScoreRepository
            .scorecardToSend()
            .asFlow()
            .filterNotNull()
            .first()
            .value
            ?.let { holeByHoleScore ->
                val updatedHoleByHoleScore = holeByHoleScore.copy(
                    playerList = holeByHoleScore.playerList
                        .map { player ->
                            players.firstOrNull { sendingPlayer -> sendingPlayer.id == player.uniqueId }?.let { sendingPlayer ->
                                player.copy(member = player.member.copy(email = sendingPlayer.email))
                            } ?: player
                        },
                )
                // The outcome of the send is not returned to the caller.
                holeByHoleScoreRepository.sendScorecards(updatedHoleByHoleScore).launch()
            }
            ?: throw IllegalStateException("No scorecard to send")
    }
}
