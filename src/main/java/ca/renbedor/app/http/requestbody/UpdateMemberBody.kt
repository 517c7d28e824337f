package ca.renbedor.app.http.requestbody

import ca.renbedor.app.model.Gender
import ca.renbedor.app.model.MemberProfileVisibility
import ca.renbedor.app.model.serializer.KlockDateSerializer
import com.soywiz.klock.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The member's profile as it is posted back; keys are those of the member the server returns.
 * club and route are optional; the app sends them empty.
 */
@Serializable
data class UpdateMemberBody(
    @SerialName("first_name") val firstName: String,
    @SerialName("last_name") val lastName: String,
    @SerialName("email") val email: String?,
    @SerialName("gender") val gender: Gender?,
    @SerialName("postal_code") val postalCode: String,
    @SerialName("city") val city: String?,
    @SerialName("province") val province: String,
    @SerialName("date_birth") @Serializable(with = KlockDateSerializer::class) val birthDate: Date?,
    @SerialName("language_code") val culture: String?,
    @SerialName("profile_visibility") val profileVisibility: MemberProfileVisibility,
    @SerialName("can_communicate") val canCommunicate: Boolean,
    @SerialName("club") val club: String? = null,
    @SerialName("route") val route: String? = null
)
