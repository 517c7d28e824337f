/*
 * Holds one contact's identifiers and details, builds a capitalized display name from its name
 * parts, and matches search text against that name.
 */
package ca.renbedor.app.service

import ca.renbedor.app.helper.formatter.FullName

data class ThirdPartyContact constructor(
    val uniqueId: String,
    val emails: List<String>,
    val phoneNumbers: List<String>,
    val firstName: String?,
    val lastName: String?,
    val profileImageUrl: String?,
    val location: String?
) {
    val name: String
        get() {
            // Only the first character is title-cased, so "anna" becomes "Anna"; the rest is left
            // as is.
            val firstName =
                firstName?.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
            val lastName =
                lastName?.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
            return FullName.fullName(firstName, lastName)
        }

    /**
     * Case-insensitive substring test on the display name; an empty query matches every contact.
     */
    fun match(query: String): Boolean {
        return name.lowercase().contains(query.lowercase())
    }
}
