// Stand-in for the missing com.dralanor.trikot library (streams), written from this project's callers.
package com.dralanor.trikot.streams.reactive.promise

/**
 * The error of a promise whose publisher completed without sending a value.
 */
class EmptyPromiseException : Exception("Publisher completed without a value")
