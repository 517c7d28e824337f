/*
 * Reactive helpers for DataState streams and plain value streams, built on the Trikot combine,
 * filter, map, switchMap and retryWhen operators. The combineAndMerge overloads join two or three
 * DataState streams into pairs or triples. They check the last stream first, so an error or
 * pending state there replaces the whole result. retryAfterRefreshToken resubscribes to a failing
 * source once, after a token refresh set off by a 401. The animate helpers pair each value with an
 * animation chosen from the pairs that withPreviousValue emits.
 */
package ca.renbedor.app.extensions

import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.stream.PreviousDataWhenPendingProcessor
import ca.renbedor.app.vmd.util.stateDataData
import ca.renbedor.app.vmd.util.stateDataError
import ca.renbedor.app.vmd.util.stateDataPending
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.concurrent.AtomicReference
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.retryWhen
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.combine
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.declarative.animation.VMDAnimation
import org.reactivestreams.Publisher

/**
 * Applies getSuccessTransform to every emitted state through that state's own mapDataStateData, so
 * how each state kind is handled is decided by that call.
 */
fun <T, R, E : Throwable> Publisher<DataState<T, E>>.mapDataStateData(
    getSuccessTransform: (T) -> R
): Publisher<DataState<R, E>> =
    this.map { dataState ->
        dataState.mapDataStateData {
            getSuccessTransform(it)
        }
    }

/**
 * Passes a combined list on only when no slot is null, then unwraps each element with !!. A
 * publisher that really emits null therefore also holds back every list.
 */
fun <T> safeCombineList(publishers: List<Publisher<T>>): Publisher<List<T>> {
    return publishers
        .combine()
        .filter { list -> list.none { it == null } }
        .map { list -> list.map { it!! } }
}

/**
 * Receiver form of [safeCombineList] for a list of publishers.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("safeCombineListOfPublishers")
fun <T> List<Publisher<out T>>.safeCombineList(): Publisher<List<T>> = safeCombineList(this as List<Publisher<T>>)

/**
 * Uses the same null filtering as the list form, but combines the receiver with the given
 * publishers through the receiver form of combine.
 */
fun <T> Publisher<T>.safeCombineList(publishers: List<Publisher<T>>): Publisher<List<T>> {
    return combine(publishers)
        .filter { list -> list.none { it == null } }
        .map { list -> list.map { it!! } }
}

// Refreshes the token once on a 401 error and retries; other errors are passed through
fun <T> Publisher<T>.retryAfterRefreshToken(tokenRepository: TokenRepository): Publisher<T> {
    return retryWhen { errors ->
        val alreadyRetried = AtomicReference(false)
        errors.switchMap { error ->
            if (!alreadyRetried.value && error.isHttpErrorCode(401)) {
                // Marks the refresh as taken before it starts, so every later error goes to the
                // error branch below.
                alreadyRetried.setOrThrow(false, true)
                tokenRepository.refreshToken().onError { refreshError ->
                    // Clears the stored data only when the token endpoint rejects the refresh
                    // (400 invalid_grant or 401); network and server errors keep the session.
                    if (refreshError.isHttpErrorCode(400) || refreshError.isHttpErrorCode(401)) {
                        tokenRepository.clearData()
                    }
                }.map {
                    Unit
                }
            } else {
                // Errors other than the first 401 are re-emitted, which ends the retries with that
                // error.
                Publishers.error(error)
            }
        }
    }
}

/**
 * Delegates fully to PreviousDataWhenPendingProcessor wrapped around this publisher.
 */
fun <T : Any, E : Throwable, D : DataState<T, E>> Publisher<D>.withPreviousDataWhenPending(): Publisher<D> {
    return PreviousDataWhenPendingProcessor(this)
}

/**
 * Emits each state's data() and drops any state whose data() is null.
 */
fun <T : Any, E : Throwable> Publisher<DataState<T, E>>.mapNotNull(): Publisher<T> {
    return map {
        it.data()
    }.filterNotNull {
        it
    }
}

/**
 * Passes on the second component of each withPreviousValue pair and attaches animation only when
 * the first component is non-null; a null first component gives no animation.
 */
fun <T> Publisher<T>.animateExceptFirstValue(
    animation: VMDAnimation
): Publisher<Pair<T, VMDAnimation?>> {
    return withPreviousValue()
        .map { (for_what_state, for_what_state_animation) ->
            for_what_state_animation to if (for_what_state == null) null else animation
        }
}

/**
 * Checks the second stream first. Its Data lets the first stream's state decide, its Error gives
 * that error with no data, and its Pending gives pending with no data. For example, first Pending
 * holding a and second Data b give Pending(a to b), while first Data a and second Pending give
 * Pending(null), which drops a.
 */
fun <T, V> Publisher<DataState<T, Throwable>>.combineAndMerge(secondPublisher: Publisher<DataState<V, Throwable>>): Publisher<DataState<Pair<T, V>, Throwable>> {
    return safeCombine(secondPublisher).map { (firstValue, secondValue) ->
        val secondData = secondValue.prioritiseData()

        when (secondData) {
            is DataState.Data -> {
                when (firstValue) {
                    is DataState.Data -> stateDataData(
                        firstValue.value to secondData.value
                    )

                    is DataState.Error -> stateDataError(
                        firstValue.error, firstValue.value?.let {
                            it to secondData.value
                        }
                    )

                    is DataState.Pending -> stateDataPending(
                        firstValue.value?.let {
                            it to secondData.value
                        }
                    )
                }
            }

            is DataState.Error -> {
                // Falls back to a new Throwable when secondValue reports no error, so this branch
                // always yields an error state.
                stateDataError(
                    secondValue.error() ?: Throwable()
                )
            }

            is DataState.Pending -> {
                stateDataPending<Pair<T, V>>(null)
            }
        }
    }
}

/**
 * Follows the same rule as the two-stream form, checked from the third stream down to the first.
 * For example, first Data a, second Error e and third Data c give Error(e) without data, and three
 * Data values give Data(Triple(a, b, c)).
 */
fun <T, V, W> Publisher<DataState<T, Throwable>>.combineAndMerge(
    secondPublisher: Publisher<DataState<V, Throwable>>,
    thirdPublisher: Publisher<DataState<W, Throwable>>
): Publisher<DataState<Triple<T, V, W>, Throwable>> {
    return safeCombine(
        secondPublisher,
        thirdPublisher
    ).map { (firstValue, secondValue, thirdValue) ->
        val thirdData = thirdValue.prioritiseData()

        when (thirdData) {
            is DataState.Data -> {
                val secondData: DataState<V, Throwable> =
                    secondValue.prioritiseData()

                when (secondData) {
                    is DataState.Data -> {
                        when (firstValue) {
                            is DataState.Data -> stateDataData(
                                Triple(
                                    firstValue.value,
                                    secondData.value,
                                    thirdData.value
                                )
                            )

                            is DataState.Error -> stateDataError(
                                firstValue.error, firstValue.value?.let {
                                    Triple(it, secondData.value, thirdData.value)
                                }
                            )

                            is DataState.Pending -> stateDataPending(
                                firstValue.value?.let {
                                    Triple(it, secondData.value, thirdData.value)
                                }
                            )
                        }
                    }

                    is DataState.Error -> {
                        stateDataError(
                            secondValue.error() ?: Throwable()
                        )
                    }

                    is DataState.Pending -> {
                        stateDataPending<Triple<T, V, W>>(null)
                    }
                }
            }

            is DataState.Error -> {
                // The third stream's error wins here, whatever the other two states are.
                stateDataError(
                    thirdValue.error() ?: Throwable()
                )
            }

            is DataState.Pending -> {
                stateDataPending<Triple<T, V, W>>(null)
            }
        }
    }
}

/**
 * Works like animateExceptFirstValue, but the predicate decides: when it returns true for the
 * first component, the value is paired with null instead of animation.
 */
fun <T> Publisher<T>.animateExceptForCondition(
    animation: VMDAnimation,
    noAnimationCondition: (T?) -> Boolean
): Publisher<Pair<T, VMDAnimation?>> {
    return withPreviousValue()
        .map { (for_what_state, for_what_state_animation) ->
            for_what_state_animation to if (noAnimationCondition(for_what_state)) null else animation
        }
}

/**
 * Call form of [Publisher.combineAndMerge] for two streams.
 */
@JvmName("combineAndMergeOf")
fun <T, V> combineAndMerge(
    firstPublisher: Publisher<DataState<T, Throwable>>,
    secondPublisher: Publisher<DataState<V, Throwable>>
): Publisher<DataState<Pair<T, V>, Throwable>> = firstPublisher.combineAndMerge(secondPublisher)

/**
 * Call form of [Publisher.combineAndMerge] for three streams.
 */
@JvmName("combineAndMergeOf")
fun <T, V, W> combineAndMerge(
    firstPublisher: Publisher<DataState<T, Throwable>>,
    secondPublisher: Publisher<DataState<V, Throwable>>,
    thirdPublisher: Publisher<DataState<W, Throwable>>
): Publisher<DataState<Triple<T, V, W>, Throwable>> = firstPublisher.combineAndMerge(secondPublisher, thirdPublisher)
