/*
 * Assigns a ticket and its dependants' tickets to a contact as a one-shot cold Flow on the io
 * dispatcher from PostExecutionThread. The repository makes the assign and returns the new
 * assignee. The contact is then saved among the recent contacts, and only after that is Success
 * emitted with the assignee.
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
 * Sends the assign of a ticket (and dependants' tickets) to a contact; the answer is the new assignee.
 */
class ConfirmAssigneeUseCase(
    private val repository: AssignSenderRepository,
    postExecutionThread: PostExecutionThread
) : FlowUseCase<ConfirmAssigneeUseCase.Params, Assignee>(postExecutionThread.io) {

    data class Params(val contact: Contact, val ticket: Ticket, val dependantTickets: List<Ticket>)

    override fun execute(params: Params): Flow<Result<Assignee>> = flow {
        val assignee = repository.confirmAssignee(params.contact, params.ticket, params.dependantTickets)
        /**
         * Runs only after confirmAssignee has returned, so an assign that throws leaves the recent
         * contacts unchanged and emits nothing.
         */
        repository.saveContact(params.contact)
        emit(Result.Success(assignee))
    }
}
