/*
 * Declares the membership operations: each yields a URL as a Promise of String, and only the
 * benefits operation takes a CancellableManager.
 */
package ca.renbedor.app.usecase.member

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

interface MembershipUseCase {
    fun generateMembershipUrl(): Promise<String>
    fun generateMemberBenefitsUrl(cancellableManager: CancellableManager): Promise<String>
}
