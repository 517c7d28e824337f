/*
 * Contract for signing in with credentials and reading the last username that logged in.
 */
package ca.renbedor.app.usecase.login

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

interface LoginUseCase {
    fun login(
        username: String,
        password: String,
        cancellableManager: CancellableManager
    ): Promise<Unit>

    fun getLastSuccessfulLoginUsername(): String
}
