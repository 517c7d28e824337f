/*
 * Maps a flow of member view data to its profile visibility values, reading upstream only when
 * collected.
 */
package ca.renbedor.app.viewmodels.score.createscore

import ca.renbedor.app.model.MemberProfileVisibility
import ca.renbedor.app.usecase.member.MemberViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ProfileVisibilityFlow(
    private val upstream: Flow<MemberViewData>
) : Flow<MemberProfileVisibility> {

    /**
     * Each collect runs a separate upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<MemberProfileVisibility>) {
        upstream.collect(ProfileVisibilityCollector(collector))
    }
}
