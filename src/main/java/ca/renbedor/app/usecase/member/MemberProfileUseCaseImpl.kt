/*
 * Builds member profile streams from the member repository. Repository data states are mapped to
 * view data, and stream errors are turned into error states. The current-user stream follows the
 * token repository's logged-user stream and switches to that user's profile each time a different
 * user arrives. When no user is logged in, it emits a UserNotFound error state. The suspending
 * lookup reads that same stream and waits for its first value state.
 */
package ca.renbedor.app.usecase.member

import ca.renbedor.app.extensions.mapDataStateData
import ca.renbedor.app.model.User
import ca.renbedor.app.repository.MemberRepository
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.usecase.course.favorites.UserNotFound
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.reactive.asFlow
import org.reactivestreams.Publisher

class MemberProfileUseCaseImpl(
    private val memberRepository: MemberRepository,
    private val tokenRepository: TokenRepository
) : MemberProfileUseCase {

    override fun memberProfile(renbeDorCardId: String): Publisher<DataState<MemberViewData, Throwable>> {
        return memberRepository.member(renbeDorCardId)
            .mapDataStateData {
                it.toViewData()
            }
            .onErrorReturn {
                DataState.Error(it)
            }
    }

    override fun currentMemberProfile(): Publisher<DataState<MemberViewData, Throwable>> {
        return tokenRepository.loggedUser
            .distinctUntilChanged()
            .switchMap { loggedUser ->
                if (loggedUser is User.Value) {
                    memberProfile(loggedUser.renbeDorCardId)
                } else {
                    // Emits one error state instead of failing, so subscribers still get a
                    // DataState when nobody is logged in.
                    just<DataState<MemberViewData, Throwable>>(DataState.error(UserNotFound()))
                }
            }.shared()
    }

    override suspend fun currentMember(): MemberViewData {
        return currentMemberProfile()
            .filterValue()
            .asFlow()
            .first()
    }
}
