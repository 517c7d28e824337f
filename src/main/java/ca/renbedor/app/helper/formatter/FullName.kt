/*
 * Joins the first and last names with a space. If either is null or blank, it returns the last
 * name when present, then the first name, and otherwise an empty string.
 */
package ca.renbedor.app.helper.formatter

object FullName {
    fun fullName(firstName: String?, lastName: String?): String {
        return when {
            firstName.isNullOrBlank() || lastName.isNullOrBlank() -> lastName?.takeIf { it.isNotBlank() } ?: firstName
            else -> "$firstName $lastName"
        }.orEmpty()
    }
}
