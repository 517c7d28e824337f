/*
 * Profile fields prepared for display on the edit screen, with names and postal code never null.
 */
package ca.renbedor.app.usecase.profile

import ca.renbedor.app.model.MemberProfileVisibility

data class EditProfileViewData(
    val photoUrl: String?,
    val firstName: String,
    val lastName: String,
    val city: String?,
    val postalCode: String,
    val profileVisibility: MemberProfileVisibility
)
