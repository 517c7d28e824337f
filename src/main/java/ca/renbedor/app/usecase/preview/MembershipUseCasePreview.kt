/*
 * Preview membership use case whose two URL promises both resolve at once to an empty string; the
 * cancellable manager argument is not used.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.usecase.member.MembershipUseCase

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

class MembershipUseCasePreview : MembershipUseCase {

    override fun generateMembershipUrl(): Promise<String> {
        return Promise.resolve("")
    }

    override fun generateMemberBenefitsUrl(cancellableManager: CancellableManager): Promise<String> {
        return Promise.resolve("")
    }
}
