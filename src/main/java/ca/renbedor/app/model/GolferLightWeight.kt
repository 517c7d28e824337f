/*
 * Serializable golfer summary. Only memberCardId is required; every other missing key decodes as
 * null, and visibility decodes as PUBLIC. location joins the known parts: city Laval and province
 * QC give "Laval, QC", a null city gives "QC", and both null give null.
 */
package ca.renbedor.app.model

import ca.renbedor.app.helper.formatter.FullName
import ca.renbedor.app.helper.formatter.Initials
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The few fields of a golfer that search results and friend lists carry.
 */
@Serializable
data class GolferLightWeight(
    @SerialName("member_card_id") val memberCardId: String,
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("last_name") val lastName: String? = null,
    @SerialName("url_profile_image") val urlProfileImage: String? = null,
    val email: String? = null,
    @SerialName("club_name") val clubName: String? = null,
    val city: String? = null,
    val province: String? = null,
    @SerialName("profile_visibility") val profileVisibility: MemberProfileVisibility = MemberProfileVisibility.PUBLIC
) {
    /**
     * This property and initials have getters only and no backing fields, so they are recomputed
     * on each read and are never serialized.
     */
    val fullName: String
        get() = FullName.fullName(firstName, lastName)

    val initials: String
        get() = Initials.initials(firstName, lastName)

    /**
     * "City, Province", or whichever of the two is known.
     */
    val location: String?
        get() = if (city != null && province != null) "$city, $province" else city ?: province
}
