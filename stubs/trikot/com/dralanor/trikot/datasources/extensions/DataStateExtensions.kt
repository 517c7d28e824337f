// Stand-in for the missing com.dralanor.trikot library (datasources), written from this project's callers.
package com.dralanor.trikot.datasources.extensions

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

/**
 * The data the state carries, if any.
 */
fun <T, E> DataState<T, E>.value(): T? = data

/**
 * The data the state carries, if any.
 */
val <T, E> DataState<T, E>.value: T?
    get() = data

/**
 * Maps the data of the state (also the data kept by a pending or error state).
 */
fun <T, R, E> DataState<T, E>.mapData(block: (T) -> R): DataState<R, E> = when (this) {
    is DataState.Data -> DataState.Data(block(value))
    is DataState.Pending -> DataState.Pending(value?.let(block))
    is DataState.Error -> DataState.Error(error, value?.let(block))
}

/**
 * Maps the data of each state, see [DataState.mapData].
 */
fun <T, R, E> Publisher<DataState<T, E>>.mapData(block: (T) -> R): Publisher<DataState<R, E>> = map { it.mapData(block) }

/**
 * The values of the data states only.
 */
fun <T, E> Publisher<DataState<T, E>>.filterValue(): Publisher<T> =
    filterNotNull { state -> (state as? DataState.Data)?.let { DataHolder(it.value) } }.map { it.value }

private class DataHolder<T>(val value: T)

/**
 * The data states only.
 */
fun <T, E> Publisher<DataState<T, E>>.filterIsData(): Publisher<DataState.Data<T, E>> =
    filter { it is DataState.Data }.map { it as DataState.Data<T, E> }

/**
 * Follows the publisher [block] makes from each data state's value; pending and error states are
 * passed on without data.
 */
fun <T, R, E> Publisher<DataState<T, E>>.switchMapDataState(block: (T) -> Publisher<DataState<R, E>>): Publisher<DataState<R, E>> =
    switchMap { state ->
        when (state) {
            is DataState.Data -> block(state.value)
            is DataState.Pending -> just(DataState.Pending<R, E>())
            is DataState.Error -> just(DataState.Error<R, E>(state.error))
        }
    }

/**
 * Each value as a data state, starting pending with [initialData]; an error becomes an error
 * state.
 */
fun <T> Publisher<T>.mapToDataState(initialData: T? = null): Publisher<DataState<T, Throwable>> =
    map<T, DataState<T, Throwable>> { DataState.Data(it) }
        .onErrorReturn { DataState.Error(it, initialData) }
        .startWith(DataState.Pending(initialData))
