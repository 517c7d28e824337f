package ca.renbedor.app.usecase.member

import ca.renbedor.app.model.Gender
import ca.renbedor.app.model.Locale
import ca.renbedor.app.model.ManagementGroup
import ca.renbedor.app.model.MemberProfileVisibility
import ca.renbedor.app.model.MembershipType

/**
 * Display-ready form of a member: nullable text from the source is mostly resolved to "" or "-",
 * so views need no null checks; id and renbeDorCardId always hold the same value when built by
 * toViewData.
 */
data class MemberViewData(
    val id: String,
    val imageUrl: String?,
    val initials: String,
    val renewalDate: String?,
    val firstName: String?,
    val lastName: String?,
    val name: String,
    val location: String?,
    val clubName: String?,
    val isMember: Boolean,
    val renbeDorCardId: String,
    val handicap: String,
    val userName: String,
    val email: String,
    val postalCode: String,
    val defaultCourseId: Int?,
    val defaultTeeId: Int?,
    val isClubManagingUpgrades: Boolean,
    val gender: Gender,
    val managementGroup: ManagementGroup?,
    val lowHandicap: String,
    val communicationLanguage: Locale,
    val isHBHScoreRequired: Boolean,
    val region: String?,
    val clubMembershipType: MembershipType,
    val networkId: Int? = null,
    val profileVisibility: MemberProfileVisibility,
) {

}
