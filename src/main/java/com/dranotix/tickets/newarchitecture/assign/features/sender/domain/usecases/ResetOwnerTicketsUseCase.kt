/*
 * Undoes the member's own assign through the repository as a one-shot cold Flow on the io
 * dispatcher from PostExecutionThread, and emits Success(Unit) once the call returns.
 * CanDeleteOwnerTicketsUseCase is the check for a scanned owner or dependant ticket.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Undoes the member's own assign on the server, so that step 1 starts again.
 */
class ResetOwnerTicketsUseCase(
    private val repository: AssignSenderRepository,
    postExecutionThread: PostExecutionThread
) : FlowUseCase<Unit, Unit>(postExecutionThread.io) {

    override fun execute(params: Unit): Flow<Result<Unit>> = flow {
        // If this throws, the flow ends before the emit, so Success means the repository call has
        // finished.
        repository.resetOwnerTickets()
        emit(Result.Success(Unit))
    }
}
