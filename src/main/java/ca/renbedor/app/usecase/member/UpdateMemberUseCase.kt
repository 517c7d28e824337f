/*
 * Contract for sending a member profile update built from MemberInformation, resolving to Unit.
 */
package ca.renbedor.app.usecase.member

import ca.renbedor.app.model.MemberInformation
import com.dralanor.trikot.streams.reactive.promise.Promise

interface UpdateMemberUseCase {
    fun updateMember(memberInformation: MemberInformation): Promise<Unit>
}
