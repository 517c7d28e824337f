/*
 * Builds the match play lineup: getPlayers puts the logged-in member ahead of the chosen friends,
 * and createMatchPlayTeams turns a player list into two teams by halving it. Feeding getPlayers'
 * publisher into createMatchPlayTeams places the logged user in the first team.
 */
package ca.renbedor.app.usecase.game

import ca.renbedor.app.extensions.data
import ca.renbedor.app.model.Member
import ca.renbedor.app.model.User
import ca.renbedor.app.repository.MemberRepository
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.usecase.score.holebyhole.StartRoundMember
import ca.renbedor.app.usecase.score.holebyhole.StartRoundPlayerViewData
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

class MatchPlaySetupUseCaseImpl(
    private val tokenRepository: TokenRepository,
    private val memberRepository: MemberRepository
) : MatchPlaySetupUseCase {
    /**
     * This is re-created on every read. A logged-out user makes the switchMap throw instead of
     * emitting a member.
     */
    private val loggedUserPublisher: Publisher<Member>
        get() = tokenRepository.loggedUser.first().switchMap { user: User ->
            when (user) {
                is User.Value -> {
                    memberRepository.member(user.renbeDorCardId).filterNotNull { it.data() }.first()
                }
                else -> {
                    throw Throwable("Not logged in")
                }
            }
        }

    override fun getPlayers(friends: List<StartRoundPlayerViewData>): Publisher<List<StartRoundPlayerViewData>> {
        return loggedUserPublisher.first().map { loggedUser ->
            friends.toMutableList().apply {
                // The friends list is copied before the insert, so the caller's list is left
                // unchanged.
                add(
                    index = 0,
                    element = StartRoundPlayerViewData.buildScoreMember(StartRoundMember.fromMember(loggedUser))
                )
            }
        }
    }

    override fun createMatchPlayTeams(players: Publisher<List<StartRoundPlayerViewData>>): Promise<List<MatchPlayTeamViewData>> {
        // Splits the players in two halves, one team each
        return Promise.from(players).onSuccessReturn {
            // With an odd count, the second team gets the extra player: five players give indices
            // 0 to 1 and 2 to 4. A single player leaves the first team empty.
            Promise.resolve(
                listOf(
                    MatchPlayTeamViewData(
                        players = it.subList(0, it.size / 2)
                    ),
                    MatchPlayTeamViewData(
                        players = it.subList(it.size / 2, it.size)
                    )
                )
            )
        }
    }
}
