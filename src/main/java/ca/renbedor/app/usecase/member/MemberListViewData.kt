/*
 * Holds display-ready fields for one member row, with initials, location and handicap already
 * filled in by toViewData.
 */
package ca.renbedor.app.usecase.member

import ca.renbedor.app.model.Gender

data class MemberListViewData(
    val id: Int,
    val imageUrl: String?,
    val firstName: String,
    val lastName: String,
    val initials: String,
    val location: String,
    val handicap: String,
    val networkId: Int,
    val renbeDorCardId: String,
    val fullName: String,
    val gender: Gender,
    val isMember: Boolean
)
