/*
 * Holds the values passed to ad targeting, where only region may be null.
 */
package ca.renbedor.app.usecase.ads

import ca.renbedor.app.model.Gender
import ca.renbedor.app.model.MembershipType

data class AdsTargetingPropertiesViewData(
    val renbeDorCardId: String,
    val gender: Gender,
    val region: String?,
    val clubMembershipType: MembershipType
)
