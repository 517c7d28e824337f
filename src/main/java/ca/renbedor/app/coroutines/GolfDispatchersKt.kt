/*
 * Builds a background coroutine scope on the default dispatcher, where a failing child leaves its
 * siblings running and uncaught exceptions are printed to standard output.
 */
@file:JvmName("GolfDispatchersKt")

package ca.renbedor.app.coroutines

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

fun buildBackgroundCoroutineScope(): CoroutineScope {
    val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        println("Background CoroutineScope exceptionHandle: $exception")
    }
    return CoroutineScope(GolfDispatchers.default + SupervisorJob() + exceptionHandler)
}
