/*
 * Callers invoke it with Params and collect Loading, then one Success with the details or an
 * Error; the fetch runs on the io dispatcher.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.AssignDetailsRepository
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model.AssignDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Loads one assign's details; the input is the event id, the assign id and the event source.
 */
class GetAssignDetails(
    private val repository: AssignDetailsRepository,
    postExecutionThread: PostExecutionThread
) : FlowUseCase<GetAssignDetails.Params, AssignDetails>(postExecutionThread.io) {

    /**
     * The fields go to the repository in the order eventId, assignId, source; the service later
     * takes assignId first.
     */
    data class Params(val eventId: String, val assignId: String, val source: String)

    override fun execute(params: Params): Flow<Result<AssignDetails>> = flow {
        /**
         * Each collection makes a new network call, since nothing is cached.
         */
        emit(Result.Success(repository.getAssignDetails(params.eventId, params.assignId, params.source)))
    }
}
