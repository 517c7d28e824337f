/*
 * Declares a username check that returns a cancellable Promise carrying no value.
 */
package ca.renbedor.app.usecase.createaccount

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

interface CheckUsernameUseCase {

    fun checkUsername(username: String, cancellableManager: CancellableManager): Promise<Unit>
}
