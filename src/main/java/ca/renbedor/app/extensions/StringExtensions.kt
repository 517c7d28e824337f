/*
 * Finds the first literal occurrence at or after startIndex; an out-of-range start yields null.
 */
package ca.renbedor.app.extensions

import kotlin.text.Regex

fun String.rangeOf(subText: String, startIndex: Int = 0): IntRange? {
    return try {
        val findingResult = Regex(Regex.escape(subText)).find(this, startIndex)

        findingResult?.range
    } catch (ioobe: IndexOutOfBoundsException) {
        null
    }
}
