/*
 * Thin wrappers over android.util.Log that accept a null message and an optional throwable.
 */
package com.dranotix.tickets.util

/**
 * Logging for the tickets SDK. Messages go to the platform log under the caller's tag.
 */
object Log {

    /**
     * JvmOverloads gives Java callers a two-argument form. A null message is logged as an empty
     * string, and a null error logs no stack trace. i, w and e work the same way at their levels.
     */
    @JvmStatic
    @JvmOverloads
    fun d(tag: String?, message: String?, error: Throwable? = null) {
        android.util.Log.d(tag, message.orEmpty(), error)
    }

    @JvmStatic
    @JvmOverloads
    fun i(tag: String?, message: String?, error: Throwable? = null) {
        android.util.Log.i(tag, message.orEmpty(), error)
    }

    @JvmStatic
    @JvmOverloads
    fun w(tag: String?, message: String?, error: Throwable? = null) {
        android.util.Log.w(tag, message.orEmpty(), error)
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String?, message: String?, error: Throwable? = null) {
        android.util.Log.e(tag, message.orEmpty(), error)
    }
}
