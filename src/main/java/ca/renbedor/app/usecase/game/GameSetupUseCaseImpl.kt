/*
 * Decides whether a round may be scored net: every chosen friend must be a member with a usable
 * handicap, and then the logged-in user's display handicap must be usable too.
 */
package ca.renbedor.app.usecase.game

import ca.renbedor.app.extensions.data
import ca.renbedor.app.model.Member
import ca.renbedor.app.model.User
import ca.renbedor.app.repository.MemberRepository
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.usecase.score.holebyhole.StartRoundPlayerViewData
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

class GameSetupUseCaseImpl(
    private val tokenRepository: TokenRepository,
    private val memberRepository: MemberRepository
) : GameSetupUseCase {
    /**
     * Because this is a getter, each read builds a new chain. It takes the first logged-user
     * value, then the first non-null member data for that card id.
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

    override fun canPlayNetScore(friends: List<StartRoundPlayerViewData>): Promise<Boolean> {
        if (friends.isNotEmpty()) {
            friends.forEach {
                // Every friend must be a member with a valid handicap
                val member = it.member
                if (member == null || !member.isMember || !isHandicapValid(member.handicap)) {
                    // The first friend who fails the check resolves false at once, without looking
                    // up the logged user. An empty list skips this loop entirely.
                    return Promise.resolve(false)
                }
            }
        }
        return Promise.from(loggedUserPublisher.map { isHandicapValid(it.displayHandicap) })
    }

    /**
     * Null and "NH" count as invalid; any other string, for example "12.4", counts as valid.
     */
    private fun isHandicapValid(handicap: String?) = handicap != null && handicap != "NH"

}
