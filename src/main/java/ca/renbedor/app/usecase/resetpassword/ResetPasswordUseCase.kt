/*
 * Defines the password recovery steps: request a reset for a username, and validate a login code
 * into member authentication data. It also has two updatePassword overloads, one taking that data
 * explicitly and one taking none.
 */
package ca.renbedor.app.usecase.resetpassword

import ca.renbedor.app.http.response.AuthenticateMemberData

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

interface ResetPasswordUseCase {
    fun resetPassword(username: String, cancellableManager: CancellableManager): Promise<Unit>
    fun validateLoginCode(
        username: String,
        password: String,
        cancellableManager: CancellableManager
    ): Promise<AuthenticateMemberData>
    fun updatePassword(
        password: String,
        tokens: AuthenticateMemberData,
        cancellableManager: CancellableManager
    ): Promise<Unit>

    fun updatePassword(password: String, cancellableManager: CancellableManager): Promise<Unit>
}
