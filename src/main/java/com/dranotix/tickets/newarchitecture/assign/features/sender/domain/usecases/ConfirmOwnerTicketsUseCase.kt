/*
 * Confirms the member's own ticket together with their dependants' tickets as a one-shot cold Flow
 * on the io dispatcher from PostExecutionThread. The answer carries no data; it only tells that
 * the repository call returned.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Sends the member's own ticket and their dependants' tickets as their assign; step 3 follows.
 */
class ConfirmOwnerTicketsUseCase(
    private val repository: AssignSenderRepository,
    postExecutionThread: PostExecutionThread
) : FlowUseCase<ConfirmOwnerTicketsUseCase.Params, Unit>(postExecutionThread.io) {

    data class Params(val ticket: Ticket, val dependantTickets: List<Ticket>)

    override fun execute(params: Params): Flow<Result<Unit>> = flow {
        /**
         * If this call throws, the block ends before the emit, so Success(Unit) reaches the
         * collector only after the confirmation has returned.
         */
        repository.confirmOwnerTickets(params.ticket, params.dependantTickets)
        emit(Result.Success(Unit))
    }
}
