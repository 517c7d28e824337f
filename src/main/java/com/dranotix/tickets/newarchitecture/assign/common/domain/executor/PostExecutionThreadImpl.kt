/*
 * Any use case given this instance runs its upstream flow on Dispatchers.IO.
 */
package com.dranotix.tickets.newarchitecture.assign.common.domain.executor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Network and cache work of the use cases runs on the shared io pool.
 */
class PostExecutionThreadImpl : PostExecutionThread {
    override val io: CoroutineDispatcher = Dispatchers.IO
}
