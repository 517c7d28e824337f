package ca.renbedor.app.extensions

import ca.renbedor.app.coroutines.GolfDispatchers
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

/**
 * Converts a [Flow] to a [StateFlow] that will eagerly start collecting from the upstream flow and will never stop
 * until the scope is cancelled.
 *
 * @param scope [CoroutineScope] used for launching
 * @param initialValue [T] of the first element
 */
fun <T> Flow<T>.eagerlyStateIn(scope: CoroutineScope, initialValue: T): StateFlow<T> =
    flowOn(GolfDispatchers.default).stateIn(scope, SharingStarted.Eagerly, initialValue)

/**
 * Converts a [Flow] to a [StateFlow] that will lazily start collecting from the upstream flow when the first observer subscribes and
 * will never get canceled.
 *
 * @param scope [CoroutineScope] used for launching
 * @param initialValue [T] of the first element
 */
fun <T> Flow<T>.lazilyStateIn(scope: CoroutineScope, initialValue: T): StateFlow<T> =
    flowOn(GolfDispatchers.default).stateIn(scope, SharingStarted.Lazily, initialValue)

/**
 * Maps a [StateFlow] to another [StateFlow] from the [coroutineScope]. This will start collecting immediately
 */
fun <T, R> StateFlow<T>.mapToStateFlowEagerly(coroutineScope: CoroutineScope, transform: (value: T) -> R): StateFlow<R> =
    map(transform).eagerlyStateIn(coroutineScope, transform(value))

/**
 * Maps a [Flow] to another [StateFlow] from the [coroutineScope]. This will start collecting immediately and will never get canceled
 */
fun <T, R> Flow<T>.mapToStateFlowEagerly(coroutineScope: CoroutineScope, initialValue: T, transform: (value: T) -> R): StateFlow<R> =
    if (this is StateFlow<T>) {
        // A StateFlow already holds a current value, so that value seeds the result and
        // initialValue is ignored.
        this.mapToStateFlowEagerly(coroutineScope, transform)
    } else {
        // transform runs once here, on the caller's thread, to build the seed; the upstream map
        // then runs on GolfDispatchers.default.
        map(transform).eagerlyStateIn(coroutineScope, transform(initialValue))
    }

/**
 * Maps a [Flow] to another [StateFlow] from the [coroutineScope]. This will start collecting immediately and will never get canceled
 */
fun <T, R> Flow<T>.mapToStateFlow(coroutineScope: CoroutineScope, initialValue: T, transform: (value: T) -> R): StateFlow<R> =
    mapToStateFlowEagerly(coroutineScope, initialValue, transform)

/**
 * Maps a [StateFlow] to another [StateFlow] from the [coroutineScope]. This will start collecting when the first
 * subscriber subscribes and will never get canceled
 */
fun <T, R> StateFlow<T>.mapToStateFlowLazily(coroutineScope: CoroutineScope, transform: (value: T) -> R): StateFlow<R> =
    map(transform).lazilyStateIn(coroutineScope, transform(value))

/**
 * Maps a [Flow] to another [StateFlow] from the [coroutineScope]. This will start collecting when the first
 * subscriber subscribes and will never get canceled
 */
fun <T, R> Flow<T>.mapToStateFlowLazily(coroutineScope: CoroutineScope, initialValue: T, transform: (value: T) -> R): StateFlow<R> =
    if (this is StateFlow<T>) {
        // As in the eager variant, the StateFlow's own value wins over initialValue.
        this.mapToStateFlowLazily(coroutineScope, transform)
    } else {
        map(transform).lazilyStateIn(coroutineScope, transform(initialValue))
    }

fun <T> Flow<T>.shared(scope: CoroutineScope): Flow<T> {
    // Replay of 1 lets a late subscriber get the latest value at once; the upstream stops when the
    // last subscriber leaves and restarts on the next one, and distinctUntilChanged drops a repeat
    // of the same value.
    return shareIn(scope, SharingStarted.WhileSubscribed(), 1).distinctUntilChanged()
}

/**
 * Returns a MutableStateFlow typed as read-only, so callers cannot change the value through this
 * reference.
 */
fun <T> stateFlowOf(value: T): StateFlow<T> = MutableStateFlow(value)

/**
 * Emits only after both flows have emitted once, then on every emission of either.
 */
fun <T1, T2> combinePair(flow: Flow<T1>, flow2: Flow<T2>): Flow<Pair<T1, T2>> =
    combine(flow, flow2) { value, value2 -> value to value2 }

/**
 * Emits only after all three flows have emitted once, then on every emission of any.
 */
fun <T1, T2, T3> combineTriple(flow: Flow<T1>, flow2: Flow<T2>, flow3: Flow<T3>): Flow<Triple<T1, T2, T3>> =
    combine(
        flow,
        flow2,
        flow3
    ) { value, value2, value3 -> Triple(value, value2, value3) }

/**
 * Pending and Error keep their optional cached value, transformed by the same block, so a reload
 * or failure does not drop the last mapped data; block runs only when that value is non-null.
 */
fun <T, R, E : Throwable?> Flow<DataState<T, E>>.mapValue(block: suspend (T) -> R): Flow<DataState<R, E>> = map { dataState ->
    when (dataState) {
        is DataState.Data -> DataState.data(block(dataState.value))
        is DataState.Error -> DataState.Error(dataState.error, dataState.value?.let { block(it) })
        is DataState.Pending -> DataState.Pending(dataState.value?.let { block(it) })
    }
}
