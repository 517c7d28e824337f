// Stand-in for the missing com.dralanor.trikot library (datasources), written from this project's callers.
package com.dralanor.trikot.datasources

/**
 * The state of a read: pending (maybe with the data known so far), data, or error (maybe with the
 * data known before it).
 */
sealed class DataState<out T, out E> {
    /**
     * The data this state carries, if any.
     */
    abstract val data: T?

    data class Pending<out T, out E>(val value: T? = null) : DataState<T, E>() {
        override val data: T?
            get() = value
    }

    data class Data<out T, out E>(val value: T) : DataState<T, E>() {
        override val data: T
            get() = value
    }

    data class Error<out T, out E>(val error: E, val value: T? = null) : DataState<T, E>() {
        override val data: T?
            get() = value
    }

    fun hasData(): Boolean = data != null

    /**
     * Whether this is pending; with [withInitialData] false, a pending state that already carries
     * data does not count.
     */
    fun isPending(withInitialData: Boolean = true): Boolean =
        this is Pending && (withInitialData || value == null)

    /**
     * Whether this is an error; with [withInitialData] false, an error that still carries data
     * does not count.
     */
    fun isError(withInitialData: Boolean = true): Boolean =
        this is Error && (withInitialData || value == null)

    companion object {
        fun <T> data(value: T): DataState<T, Nothing> = Data(value)

        /**
         * [data] with the error type given as well.
         */
        @JvmName("dataWithErrorType")
        fun <T, E> data(value: T, @Suppress("UNUSED_PARAMETER") errorType: Class<E>? = null): DataState<T, E> = Data(value)

        fun <T, E> error(error: E, data: T? = null): DataState<T, E> = Error(error, data)

        fun <T> pending(data: T? = null): DataState<T, Nothing> = Pending(data)
    }
}

/**
 * An error state with the given error and the data known before it.
 */
fun <T> stateDataError(error: Throwable, data: T? = null): DataState<T, Throwable> = DataState.Error(error, data)
