/*
 * Every call ignores its arguments and settles after three seconds, so loading states show for a
 * realistic time.
 */
package ca.renbedor.app.vmd.createaccount

import ca.renbedor.app.model.Gender
import ca.renbedor.app.model.MemberProfileVisibility
import ca.renbedor.app.usecase.createaccount.CreateAccountUseCase
import com.dralanor.trikot.foundation.timers.DefaultTimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlin.time.Duration.Companion.seconds

/**
 * The flag picks the outcome of the account creation, so both screen states can be previewed.
 */
open class CreateAccountUseCasePreview(
    private val isCreateSuccessful: Boolean = true,
) : CreateAccountUseCase {

    override fun createAccount(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        gender: Gender,
        postalCode: String?,
        subscribeToNewsletter: Boolean,
        profileVisibility: MemberProfileVisibility,
        cancellableManager: CancellableManager
    ): Promise<Unit> {
        return Promise.create { resolve, reject ->
            DefaultTimerFactory().single(3.seconds) {
                if (isCreateSuccessful) {
                    resolve(Unit)
                } else {
                    // A bare Throwable with no message, so the screen only learns that creation
                    // failed.
                    reject(Throwable())
                }
            }
        }
    }
}
