/*
 * Cancels a contact's assign of a ticket through the repository, as a one-shot cold Flow on the io
 * dispatcher from PostExecutionThread. The assignee that the repository returns is emitted as
 * Success, which gives the caller the removed assignee with its contact and dependants' tickets.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Cancels a contact's assign on the server; the answer is the assignee removed.
 */
class DeleteAssigneeUseCase(
    private val repository: AssignSenderRepository,
    postExecutionThread: PostExecutionThread
) : FlowUseCase<DeleteAssigneeUseCase.Params, Assignee>(postExecutionThread.io) {

    data class Params(val contact: Contact, val ticket: Ticket)

    override fun execute(params: Params): Flow<Result<Assignee>> = flow {
        /**
         * If deleteAssignee throws, the flow ends before any emit, so no Success follows a failed
         * cancel.
         */
        emit(Result.Success(repository.deleteAssignee(params.contact, params.ticket)))
    }
}
