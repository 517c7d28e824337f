/*
 * Deletes the logged-in member: it reads the user from the token repository and passes that user's
 * card id and the password to the member repository.
 */
package ca.renbedor.app.usecase.member

import ca.renbedor.app.model.User
import ca.renbedor.app.repository.MemberRepository
import ca.renbedor.app.repository.TokenRepository
import com.dralanor.trikot.streams.reactive.promise.Promise

class DeleteMemberUseCaseImpl(
    private val memberRepository: MemberRepository,
    private val tokenRepository: TokenRepository
) : DeleteMemberUseCase {

    override fun deleteMember(password: String): Promise<Unit> {
        return Promise.from(tokenRepository.loggedUser)
            .onSuccessReturn { loggedUser ->
                if (loggedUser is User.Value) {
                    memberRepository.deleteMember(loggedUser.renbeDorCardId, password)
                } else {
                    // With no logged-in user, the promise is rejected with a bare Throwable, so
                    // callers get no message or cause.
                    Promise.reject(Throwable())
                }
            }
    }
}
