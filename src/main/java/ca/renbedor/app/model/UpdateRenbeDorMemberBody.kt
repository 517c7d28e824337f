package ca.renbedor.app.model

import ca.renbedor.app.model.serializer.KlockDateSerializer
import com.soywiz.klock.Date
import kotlinx.serialization.Serializable

/**
 * A member's profile as the GolfNet member update takes it.
 */
@Serializable
data class UpdateRenbeDorMemberBody(
    val firstname: String,
    val lastname: String,
    val email: String?,
    val gender: Gender?,
    val postalCode: String,
    val city: String?,
    val province: String,
    @Serializable(with = KlockDateSerializer::class) val birthdate: Date?,
    val communicationLanguage: String?,
    val profileVisibility: MemberProfileVisibility,
    val communicationOption: Boolean
)
