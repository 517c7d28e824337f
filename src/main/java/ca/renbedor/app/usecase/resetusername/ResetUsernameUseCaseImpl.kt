/*
 * Forwards the username reset request for an email straight to the GolfNet authentication API,
 * passing the cancellable manager along and returning that promise unchanged.
 */
package ca.renbedor.app.usecase.resetusername

import ca.renbedor.app.http.GolfNetAuthenticationApi

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

class ResetUsernameUseCaseImpl(
    private val golfNetAuthenticationApi: GolfNetAuthenticationApi
) : ResetUsernameUseCase {

    override fun resetUsername(email: String, cancellableManager: CancellableManager): Promise<Unit> {
        return golfNetAuthenticationApi.resetUsername(email, cancellableManager)
    }
}
