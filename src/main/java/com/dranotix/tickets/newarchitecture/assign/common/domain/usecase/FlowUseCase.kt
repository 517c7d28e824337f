/*
 * Subclasses write execute as a plain flow. invoke wraps it with a loading signal, error capture
 * and the dispatcher.
 */
package com.dranotix.tickets.newarchitecture.assign.common.domain.usecase

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

/**
 * Use case answering as a flow: [Result.Loading] first, then what [execute] emits. An exception
 * thrown by [execute] ends the flow with [Result.Error] instead of reaching the collector.
 */
abstract class FlowUseCase<in P, R>(private val dispatcher: CoroutineDispatcher) {

    /**
     * flowOn moves execute, onStart and catch onto dispatcher while the collector stays on its own
     * context. catch sees only upstream failures.
     */
    operator fun invoke(params: P): Flow<Result<R>> =
        execute(params)
            .onStart { emit(Result.Loading) }
            .catch { emit(Result.Error(it)) }
            .flowOn(dispatcher)

    protected abstract fun execute(params: P): Flow<Result<R>>
}
