/*
 * Golfer contract with optional name, place and club fields, plus display values derived from them
 * through the shared name formatters.
 */
package ca.renbedor.app.model

import ca.renbedor.app.helper.formatter.FullName
import ca.renbedor.app.helper.formatter.Initials

interface Golfer {
    val firstName: String?
    val lastName: String?
    val city: String?
    val province: String?
    val clubName: String?

    val fullName: String
        get() = FullName.fullName(firstName, lastName)

    val initials: String
        get() = Initials.initials(firstName, lastName)

    /**
     * Copies into locals allow smart casts. With both values present the result is "city,
     * province". Otherwise it is whichever one is non-null, or null when both are missing.
     */
    val location: String?
        get() {
            val city = this.city
            val province = this.province
            return when {
                city != null && province != null -> "$city, $province"
                else -> city ?: province
            }
        }
}
