/*
 * Defines requesting a username reset for an email address, as a cancellable Unit promise.
 */
package ca.renbedor.app.usecase.resetusername

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

interface ResetUsernameUseCase {
    fun resetUsername(email: String, cancellableManager: CancellableManager): Promise<Unit>
}
