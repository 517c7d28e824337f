/*
 * Suspends the caller until the promise settles, then resumes with its value or throws its error.
 */
package ca.renbedor.app.extensions

import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

suspend fun <T> Promise<T>.launch(): T = suspendCoroutine { continuation ->
    onSuccess {
        continuation.resume(it)
    }
    onError {
        continuation.resumeWithException(it)
    }
}
