/*
 * Builds one or two initials, either from separate first and last names or from a full name split
 * on single spaces.
 */
package ca.renbedor.app.helper.formatter

object Initials {
    fun initials(firstName: String?, lastName: String?): String {
        return when {
            firstName.isNullOrBlank() || lastName.isNullOrBlank() -> when {
                !firstName.isNullOrBlank() -> "${firstName[0]}"
                !lastName.isNullOrBlank() -> "${lastName[0]}"
                else -> ""
            }
            else -> "${firstName[0]}${lastName[0]}"
        }
    }

    fun initials(fullName: String): String {
        val splitFullName = fullName.split(" ")

        return when {
            splitFullName.isEmpty() -> ""
            // Only the first two pieces count, so "Ann Lee Smith" gives "AL", while "Ann  Lee" has
            // an empty second piece and gives "A".
            splitFullName.size > 1 -> initials(splitFullName[0], splitFullName[1])
            // Splitting an empty string yields one empty piece, so this branch returns the empty
            // result.
            splitFullName[0].isEmpty() -> ""
            else -> "${splitFullName[0][0]}"
        }
    }
}
