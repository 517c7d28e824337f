/*
 * Decodes a status update or sponsored post; updated_at is the only required key, absent flags
 * default to false and an absent call to action to a hidden one.
 */
package ca.renbedor.app.model

import ca.renbedor.app.model.serializer.DateTimeSerializer
import com.soywiz.klock.DateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Content of a member's status update or of a sponsored post.
 */
@Serializable
data class OtherPostData(
    val title: String? = null,
    val body: String? = null,
    @SerialName("updated_at") @Serializable(with = DateTimeSerializer::class) val updatedAt: DateTime,
    @SerialName("is_sponsored_post") val isSponsoredPost: Boolean = false,
    @SerialName("call_to_action") val callToAction: CallToAction = CallToAction()
) {
    /**
     * These defaults let a post whose call_to_action lacks fields still decode, as a hidden button
     * with no text or link.
     */
    @Serializable
    data class CallToAction(
        @SerialName("is_displayed") val isDisplayed: Boolean = false,
        val text: String? = null,
        val url: String? = null
    )
}
