/*
 * Turns the repository's suspend call into a flow of Result for the base use case. execute builds
 * a cold flow whose single Success carries the list, and the constructor hands
 * postExecutionThread.io to FlowUseCase.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.domain.PendingAssignsRepository
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.domain.model.PendingAssign

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetPendingAssigns(
    private val repository: PendingAssignsRepository,
    postExecutionThread: PostExecutionThread
) : FlowUseCase<Boolean, List<PendingAssign>>(postExecutionThread.io) {
    override fun execute(forceUpdate: Boolean): Flow<Result<List<PendingAssign>>> {
        // The repository runs only when the flow is collected, once per collection, and true
        // passes unchanged to getPendingAssigns(true); a thrown failure is not wrapped in a Result
        // here.
        return flow { emit(Result.Success(repository.getPendingAssigns(forceUpdate))) }
    }
}
