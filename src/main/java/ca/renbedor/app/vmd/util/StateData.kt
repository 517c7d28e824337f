/*
 * Each function only calls the matching DataState constructor, with the error type fixed to
 * Throwable.
 */
package ca.renbedor.app.vmd.util

import com.dralanor.trikot.datasources.DataState

/**
 * Shorthands for the data states the view models and use cases emit, with errors typed as
 * Throwable.
 */
fun <T> stateDataPending(value: T? = null): DataState<T, Throwable> = DataState.Pending(value)

/**
 * Data always carries a value; Pending and Error take an optional one that defaults to null.
 */
fun <T> stateDataData(value: T): DataState<T, Throwable> = DataState.Data(value)

/**
 * Pass value to keep data alongside the error.
 */
fun <T> stateDataError(error: Throwable, value: T? = null): DataState<T, Throwable> = DataState.Error(error, value)

/**
 * Receiver form of [stateDataError] without data.
 */
fun <T> Throwable.stateDataError(): DataState<T, Throwable> = DataState.Error(this, null)
