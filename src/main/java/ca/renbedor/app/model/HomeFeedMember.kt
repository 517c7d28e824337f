/*
 * Decodes the author of a feed item and derives display strings from the optional first and last
 * names.
 */
package ca.renbedor.app.model

import ca.renbedor.app.helper.formatter.FullName
import ca.renbedor.app.helper.formatter.Initials
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The golfer who made a feed item.
 */
@Serializable
data class HomeFeedMember(
    @SerialName("member_card_id") val memberCardId: String,
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("last_name") val lastName: String? = null,
    @SerialName("url_profile_image") val urlProfileImage: String? = null,
    @SerialName("is_member") val isMember: Boolean = false
) {
    /**
     * Recomputed on every read from the two name fields through FullName; nothing is cached.
     */
    val fullName: String
        get() = FullName.fullName(firstName, lastName)

    /**
     * Also recomputed on each read, through Initials, from the same two optional names.
     */
    val initials: String
        get() = Initials.initials(firstName, lastName)
}
