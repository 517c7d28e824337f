package ca.renbedor.app.stream

/**
 * Wraps a value that may be null, since Reactive Streams forbid null elements; two wrappers are
 * equal when their values are.
 */
data class Optional<out T>(val value: T?)
