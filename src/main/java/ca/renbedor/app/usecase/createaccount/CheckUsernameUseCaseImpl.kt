/*
 * Forwards username checks unchanged to the authentication API. The caller's CancellableManager is
 * passed through, so the request's lifetime follows the caller's.
 */
package ca.renbedor.app.usecase.createaccount

import ca.renbedor.app.http.GolfNetAuthenticationApi
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

class CheckUsernameUseCaseImpl(
    private val golfNetAuthenticationApi: GolfNetAuthenticationApi
) : CheckUsernameUseCase {

    override fun checkUsername(username: String, cancellableManager: CancellableManager): Promise<Unit> {
        return golfNetAuthenticationApi.checkUsername(username, cancellableManager)
    }
}
