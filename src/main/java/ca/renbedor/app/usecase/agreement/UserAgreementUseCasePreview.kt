/*
 * Preview stub that always resolves to asking for the agreement and ignores marking it seen.
 */
package ca.renbedor.app.usecase.agreement

import com.dralanor.trikot.streams.reactive.promise.Promise

open class UserAgreementUseCasePreview : UserAgreementUseCase {
    override fun shouldAskForUserAgreement(): Promise<Boolean> {
        return Promise.resolve(true)
    }

    override fun setUserAgreementSeen() {
    }
}
