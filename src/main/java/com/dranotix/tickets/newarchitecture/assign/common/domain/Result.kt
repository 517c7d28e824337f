/*
 * FlowUseCase emits these in order: Loading once, then Success values or a single Error.
 */
package com.dranotix.tickets.newarchitecture.assign.common.domain

/**
 * State of one use-case run as a flow emits it: loading first, then the data or the error.
 */
sealed class Result<out T> {
    object Loading : Result<Nothing>()

    data class Success<out T>(val data: T) : Result<T>()

    data class Error(val error: Throwable) : Result<Nothing>()
}
