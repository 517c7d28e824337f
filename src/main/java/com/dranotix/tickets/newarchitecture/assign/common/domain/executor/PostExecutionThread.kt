/*
 * FlowUseCase subclasses take io from this as the dispatcher their flows run on.
 */
package com.dranotix.tickets.newarchitecture.assign.common.domain.executor

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Dispatchers the assign use cases run their work on.
 */
interface PostExecutionThread {
    val io: CoroutineDispatcher
}
