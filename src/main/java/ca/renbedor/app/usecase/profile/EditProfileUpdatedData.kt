/*
 * Values the user entered on the edit-profile form, passed to the save step.
 */
package ca.renbedor.app.usecase.profile

import ca.renbedor.app.model.MemberProfileVisibility

data class EditProfileUpdatedData(
    val firstName: String,
    val lastName: String,
    val city: String?,
    val postalCode: String,
    val profileVisibility: MemberProfileVisibility,
    val photoLocalPath: String?,
    val removeCurrentProfilePicture: Boolean
)
