/*
 * Groups one profile's display values into a read-only record, where name parts, location, club,
 * image and network id may be null but the other fields may not.
 */
package ca.renbedor.app.usecase.profile

import ca.renbedor.app.model.Gender
import ca.renbedor.app.model.MemberProfileVisibility

/**
 * As a data class, two instances with equal field values compare equal, and copy() changes single
 * fields.
 */
data class ProfileViewData(
  val renbeDorCardId: String,
  val firstName: String?,
  val lastName: String?,
  val fullName: String,
  val location: String?,
  val clubName: String?,
  val imageUrl: String?,
  val initials: String,
  val following: Int,
  val followers: Int,
  val handicap: String,
  val lowHandicap: String,
  val gender: Gender,
  val isMember: Boolean,
  val networkId: Int?,
  val visibility: MemberProfileVisibility
)
