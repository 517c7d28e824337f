package ca.renbedor.app.model

import ca.renbedor.app.model.serializer.DateTimeSerializer
import com.soywiz.klock.DateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A comment on a score or post.
 */
@Serializable
data class HomeFeedComment(
    val id: Int,
    @SerialName("member_card_id") val memberCardId: String,
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("last_name") val lastName: String? = null,
    @SerialName("url_profile_image") val urlProfileImage: String? = null,
    val message: String,
    @SerialName("created_at") @Serializable(with = DateTimeSerializer::class) val createAt: DateTime,
    @SerialName("updated_at") @Serializable(with = DateTimeSerializer::class) val updatedAt: DateTime? = null
)
