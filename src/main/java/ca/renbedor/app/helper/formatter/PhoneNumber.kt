/*
 * Keeps only the ASCII digits, so "+1 (555) 010-2030" becomes "15550102030", and a string without
 * digits becomes empty.
 */
package ca.renbedor.app.helper.formatter

val String.cleanUpPhoneNumber: String
    get() {
        val sb = StringBuilder()
        for (c in this) {
            if ("1234567890".contains(c)) {
                sb.append(c)
            }
        }
        return sb.toString()
    }
