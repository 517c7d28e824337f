/*
 * Extensions that read or reshape DataState values, which are Data, Pending or Error, where
 * Pending and Error may carry data beside them. They let a screen keep showing data through
 * loading and failure. prioritiseData turns any carried data into plain Data, so Error(e, 3)
 * becomes Data(3) and the error is dropped. mapDataStateData transforms the data without changing
 * which kind of state it is.
 */
package ca.renbedor.app.extensions

import com.dralanor.trikot.datasources.DataState

/**
 * The data a state carries: the value of Data, or the data kept beside a Pending or Error state.
 */
fun <T, E> DataState<T, E>.data(): T? = when (this) {
    is DataState.Data -> value
    is DataState.Pending -> value
    is DataState.Error -> value
}

/**
 * The error of an Error state, null for the others.
 */
fun <T, E> DataState<T, E>.error(): E? = (this as? DataState.Error)?.error

/**
 * A state that carries data counts as Data, whether it is pending or failed; others stay as they
 * are.
 */
fun <T, E> DataState<T, E>.prioritiseData(): DataState<T, E> = when (this) {
    is DataState.Data -> this
    else -> data()?.let { DataState.Data(it) } ?: this
}

/**
 * Call form of [DataState.prioritiseData].
 */
@JvmName("prioritiseDataOf")
fun <T, E> prioritiseData(state: DataState<T, E>): DataState<T, E> = state.prioritiseData()

/**
 * A pending state without data takes the data of the previous state, so a refresh keeps showing
 * what was there; any other state is returned as is.
 */
fun <T, E> mergePreviousDataWhenPending(state: DataState<T, E>, previousState: DataState<T, E>?): DataState<T, E> =
    if (state is DataState.Pending && state.value == null) {
        // Previous Data(5) and a new Pending(null) give Pending(5); when there is no previous
        // state, or it carries no data, the bare Pending is returned unchanged.
        previousState?.data()?.let { DataState.Pending(it) } ?: state
    } else {
        state
    }

/**
 * Maps the data a state carries, keeping the state: pending and error states map the data they
 * hold beside them, if any.
 */
fun <T, R, E> DataState<T, E>.mapDataStateData(transform: (T) -> R): DataState<R, E> = when (this) {
    is DataState.Data -> DataState.Data(transform(value))
    is DataState.Pending -> DataState.Pending(value?.let(transform))
    is DataState.Error -> DataState.Error(error, value?.let(transform))
}
