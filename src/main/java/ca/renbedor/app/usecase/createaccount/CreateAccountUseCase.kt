/*
 * Declares account creation from sign-up details, resolving with Unit once the whole sequence
 * finishes.
 */
package ca.renbedor.app.usecase.createaccount

import ca.renbedor.app.model.Gender
import ca.renbedor.app.model.MemberProfileVisibility
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

interface CreateAccountUseCase {

    class LoginErrorAfterCreateAccountError : Throwable()

    /**
     * postalCode may be null. The returned Promise rejects if any step fails.
     */
    fun createAccount(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        gender: Gender,
        postalCode: String?,
        subscribeToNewsletter: Boolean,
        profileVisibility: MemberProfileVisibility,
        cancellableManager: CancellableManager
    ): Promise<Unit>
}
