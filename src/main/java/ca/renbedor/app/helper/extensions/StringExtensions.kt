/*
 * Turns null, empty or whitespace-only strings into null and returns any other string unchanged.
 */
package ca.renbedor.app.helper.extensions

fun String?.nullIfBlank() = this?.takeIf { it.isNotBlank() }
