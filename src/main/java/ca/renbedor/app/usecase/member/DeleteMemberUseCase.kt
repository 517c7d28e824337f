/*
 * Declares deletion of the signed-in member's account, confirmed by a password.
 */
package ca.renbedor.app.usecase.member

import com.dralanor.trikot.streams.reactive.promise.Promise

interface DeleteMemberUseCase {

    fun deleteMember(
        password: String
    ): Promise<Unit>

}
