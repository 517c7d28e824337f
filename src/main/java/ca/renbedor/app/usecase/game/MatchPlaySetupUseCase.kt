/*
 * Declares how match play players are gathered, with the logged-in user added to the friends, and
 * how that player list is split into teams.
 */
package ca.renbedor.app.usecase.game

import ca.renbedor.app.usecase.score.holebyhole.StartRoundPlayerViewData
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

interface MatchPlaySetupUseCase {
    fun getPlayers(friends: List<StartRoundPlayerViewData>): Publisher<List<StartRoundPlayerViewData>>
    fun createMatchPlayTeams(players: Publisher<List<StartRoundPlayerViewData>>): Promise<List<MatchPlayTeamViewData>>
}
