/*
 * Describes a member profile decoded from the JSON payload, with a derived membership check, and
 * turns the profile and score visibility enums into the lowercase labels sent to analytics. Member
 * implements Golfer by overriding the name, city, province and club name properties from the
 * decoded fields. Both mapping functions are when expressions with no else branch, so the compiler
 * requires every constant to be given a label.
 */
package ca.renbedor.app.model

import ca.renbedor.app.model.serializer.KlockDateSerializer
import ca.renbedor.app.model.serializer.StringToBooleanSerializer
import ca.renbedor.app.model.serializer.StringToIntSerializer
import com.soywiz.klock.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Maps the member JSON payload; only renbeDorCardId, clubMembershipType and profileVisibility
 * have no default, so a payload missing any of them fails to decode while every other absent key
 * falls back to its default. Numeric ids, flags and dates pass through the custom serializers,
 * which read them from their string form.
 */
@Serializable
data class Member(
    @SerialName("member_network_id")
    @Serializable(with = StringToIntSerializer::class)
    val networkId: Int? = null,
    @SerialName("member_card_id")
    val renbeDorCardId: String,
    @SerialName("first_name")
    override val firstName: String? = null,
    @SerialName("last_name")
    override val lastName: String? = null,
    @SerialName("url_profile_image")
    val imagePath: String? = null,
    @SerialName("email")
    val email: String? = null,
    @SerialName("username")
    val username: String? = null,
    @SerialName("gender")
    val gender: Gender? = null,
    @SerialName("postal_code")
    val postalCode: String? = null,
    @SerialName("city")
    override val city: String? = null,
    @SerialName("province")
    override val province: String? = null,
    @SerialName("membership_type")
    val clubMembershipType: MembershipType,
    @SerialName("language_code")
    val culture: String? = null,
    @SerialName("handicap_display")
    val displayHandicap: String? = null,
    @SerialName("low_handicap_display")
    val displayLowHandicap: String? = null,
    @SerialName("handicap")
    val handicap: Double? = null,
    @SerialName("low_handicap")
    val lowHandicap: Double? = null,
    @SerialName("friends_count")
    val friendsCount: FriendsCount? = null,
    @SerialName("default_course_id")
    val defaultCourseId: Int? = null,
    @SerialName("default_tee_id")
    val defaultTeeId: Int? = null,
    @SerialName("date_membership_expires")
    @Serializable(with = KlockDateSerializer::class)
    val expirationDate: Date? = null,
    @SerialName("club_name")
    override val clubName: String? = null,
    @SerialName("is_hole_by_hole_score_required")
    @Serializable(with = StringToBooleanSerializer::class)
    val isHBHScoreRequired: Boolean = false,
    @SerialName("management_group")
    val managementGroup: ManagementGroup? = null,
    @SerialName("is_club_managing_upgrades")
    @Serializable(with = StringToBooleanSerializer::class)
    val isClubManagingUpgrades: Boolean = false,
    @SerialName("profile_visibility")
    val profileVisibility: MemberProfileVisibility,
    @SerialName("profile_visibility_is_set")
    val isProfileVisibilitySet: Boolean = false,
    @SerialName("date_birth")
    @Serializable(with = KlockDateSerializer::class)
    val birthDate: Date? = null,
    @SerialName("communications")
    val communications: Communications = Communications(false),
    @SerialName("latest_my_hole_year")
    val myGolfYear: GolfYear? = null
) : Golfer {

    // Reads clubMembershipType on each access, so it is true only for FULL and false for every
    // other membership type. It has no backing field, so it is neither serialized nor part of the
    // data class equality, which covers only constructor properties.
    val isMember: Boolean
        get() = clubMembershipType == MembershipType.FULL
}

/**
 * Turns the profile setting into the shared analytics vocabulary, so both visibility functions
 * report the same two labels.
 */
fun MemberProfileVisibility.toAnalyticsName(): String = when (this) {
    MemberProfileVisibility.PUBLIC -> "public"
    // FRIENDS_ONLY is reported as "private", not under its own name. For example, a friends-only
    // profile and a private score both log "private".
    MemberProfileVisibility.FRIENDS_ONLY -> "private"
}

/**
 * Follows the profile mapping above, so a new ScoreVisibility constant stops this from compiling
 * until it is given a label.
 */
fun ScoreVisibility.toAnalyticsName(): String = when (this) {
    ScoreVisibility.PUBLIC -> "public"
    ScoreVisibility.PRIVATE -> "private"
}
