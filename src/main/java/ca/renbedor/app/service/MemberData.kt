/*
 * Member profile fields that OneSignalCommonService turns into notification tags; compared by
 * value.
 */
package ca.renbedor.app.service

import ca.renbedor.app.model.Gender
import ca.renbedor.app.model.MembershipType

internal data class MemberData(
    val membershipType: MembershipType,
    val gender: Gender?,
    val languageCode: String?,
    val province: String?
)
