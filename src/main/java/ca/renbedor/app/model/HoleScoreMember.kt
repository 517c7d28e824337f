/*
 * Serializable member record for a hole score, deriving a display name and initials from optional
 * first and last names.
 */
package ca.renbedor.app.model

import ca.renbedor.app.helper.formatter.Initials
import kotlinx.serialization.Serializable

@Serializable
data class HoleScoreMember(
    val renbeDorCardId: String? = null,
    val networkId: Int? = null,
    val image: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val handicap: String? = null,
    val location: String? = null,
    val email: String?
) {
    val fullName: String
        get() {
            if (this.firstName.isNullOrBlank() || this.lastName.isNullOrBlank()) {
                // With a name missing or blank, a non-null lastName is returned unchanged, else
                // firstName or "": first "Ann", last null gives "Ann".
                return if(this.lastName != null) {
                    this.lastName
                }
                else {
                    this.firstName ?: ""
                }

            }
            return this.firstName + " " + this.lastName
        }

    val initials: String
        get() = Initials.initials(this.firstName, this.lastName)
}
