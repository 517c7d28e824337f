// Stand-in for the missing com.dralanor.trikot library (streams), written from this project's callers.
package com.dralanor.trikot.streams.reactive.promise

/**
 * The error of a promise whose cancellable manager was cancelled before it settled.
 */
class CancelledPromiseException(message: String? = "Promise cancelled") : Exception(message)
