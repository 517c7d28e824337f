/*
 * Turns a rule reference into dotted numeric form, using appendPeriod so that periods never
 * double.
 */
package app.extensions

fun String.formatRuleReference(): String =
    StringBuilder()
        .apply {
            val extraPeriodChars = listOf('(', ')', '/')
            // Letters are written as their position in the alphabet, set off by periods
            this@formatRuleReference.forEachIndexed { index, char ->
                if (char in extraPeriodChars) {
                    this.appendPeriod()
                } else if (char.isLetter()) {
                    appendPeriod()
                    append((char.lowercase().toCharArray().first().code - 96).toString())
                    if (index < this@formatRuleReference.length) appendPeriod()
                } else {
                    append(char)
                }
            }
        }
        .toString()

/**
 * last() throws on an empty builder, so something must already be written before this is called.
 */
fun StringBuilder.appendPeriod() {
    if (last() != '.') append(".")
}
