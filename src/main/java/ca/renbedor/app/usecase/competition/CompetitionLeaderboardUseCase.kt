/*
 * Leaderboard contract: a publisher of data states for the whole screen, plus a refresh trigger.
 */
package ca.renbedor.app.usecase.competition

import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface CompetitionLeaderboardUseCase {
    fun data(): Publisher<DataState<CompetitionLeaderboardViewData, Throwable>>
    fun refresh()
}
