// Stand-in for the missing com.dralanor.trikot library (streams), written from this project's callers.
package com.dralanor.trikot.streams.reactive

/**
 * Thrown by an operator's block to end the stream with an error instead of crashing.
 */
open class StreamsProcessorException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
