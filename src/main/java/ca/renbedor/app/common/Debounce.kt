package ca.renbedor.app.common

import com.dralanor.trikot.streams.reactive.delay
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher
import kotlin.time.Duration

/**
 * Values the predicate accepts are held for the timeout and dropped when a newer value comes in
 * first; the others are emitted at once.
 */
fun <T> Publisher<T>.debounce(timeout: Duration, shouldDebounce: (T) -> Boolean): Publisher<T> =
    switchMap { value ->
        if (shouldDebounce(value)) just(value).delay(timeout) else just(value)
    }
