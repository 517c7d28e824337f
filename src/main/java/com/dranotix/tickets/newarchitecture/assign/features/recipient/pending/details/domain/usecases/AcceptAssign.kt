/*
 * Run through FlowUseCase's invoke: callers get Loading, then Success with the accepted id or
 * Error with the repository's exception.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.usecase.FlowUseCase
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.AssignDetailsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Accepts the assign with the given id; success carries that id.
 */
class AcceptAssign(
    private val repository: AssignDetailsRepository,
    postExecutionThread: PostExecutionThread
) : FlowUseCase<String, String>(postExecutionThread.io) {

    override fun execute(params: String): Flow<Result<String>> = flow {
        repository.acceptAssign(params)
        // This line is reached only when acceptAssign returned without throwing, and the id tells
        // the collector which assign went through.
        emit(Result.Success(params))
    }
}
