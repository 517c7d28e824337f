/*
 * Shared empty callback, used where an action is required but nothing happens.
 */
package app.repository2

val NoOpAction: () -> Unit = {}
