package ca.renbedor.app.model

import kotlinx.serialization.Serializable

@Serializable
data class MemberList(
    val individualId: Int,
    val firstName: String,
    val lastName: String,
    val displayHandicap: String?,
    val city: String?,
    val region: String?,
    val networkId: Int,
    val renbeDorCardId: String,
    val clubMembershipType: MembershipType,
    val gender: Gender,
    val imagePath: String?
) {
    /**
     * Joins city and region with a comma when both exist, e.g. "Laval" and "QC" give "Laval, QC";
     * otherwise it returns whichever one is present, or null when both are missing.
     */
    val location: String?
        get() = when  {
            city != null && region != null -> "$city, $region"
            city != null -> city
            else -> region
        }
    /**
     * Only FULL membership counts as a member; every other membership type gives false.
     */
    val isMember: Boolean get() = clubMembershipType == MembershipType.FULL
    val fullName: String get() = "$firstName $lastName"
}
