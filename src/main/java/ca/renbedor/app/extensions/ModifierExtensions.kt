/*
 * Appends the built modifier to this chain only when condition is true; otherwise returns this
 * chain unchanged.
 */
package ca.renbedor.app.extensions

import androidx.compose.ui.Modifier

fun Modifier.conditional(
    condition: Boolean,
    modifier: Modifier.() -> Modifier
): Modifier {
    return if (condition) {
        then(modifier(Modifier))
    } else {
        this
    }
}
