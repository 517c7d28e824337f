/*
 * Adapts a downstream collector of profile visibility so it can receive member view data, one
 * emission each.
 */
package ca.renbedor.app.viewmodels.score.createscore

import ca.renbedor.app.model.MemberProfileVisibility
import ca.renbedor.app.usecase.member.MemberViewData
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileVisibilityCollector(
    private val downstream: FlowCollector<MemberProfileVisibility>
) : FlowCollector<MemberViewData> {

    /**
     * Suspends until the downstream accepts the value.
     */
    override suspend fun emit(value: MemberViewData) {
        downstream.emit(value.profileVisibility)
    }
}
