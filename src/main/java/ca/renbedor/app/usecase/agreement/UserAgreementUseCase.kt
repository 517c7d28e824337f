/*
 * Declares the check for showing the user agreement and marking it seen.
 */
package ca.renbedor.app.usecase.agreement

import com.dralanor.trikot.streams.reactive.promise.Promise

interface UserAgreementUseCase {
    fun shouldAskForUserAgreement(): Promise<Boolean>
    fun setUserAgreementSeen()
}
