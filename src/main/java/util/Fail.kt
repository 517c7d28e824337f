package util

/**
 * Ends a lookup of something a screen cannot do without (e.g. a required intent extra).
 */
fun fail(message: String = "Required value is missing"): Nothing = throw IllegalStateException(message)
