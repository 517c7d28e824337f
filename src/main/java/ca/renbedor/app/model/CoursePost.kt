package ca.renbedor.app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A post a facility publishes on its page.
 */
@Serializable
data class CoursePost(
    val id: String,
    val title: String,
    val text: String,
    val link: Link? = null,
    @SerialName("facility_id") val facilityId: Int,
    @SerialName("facility_name") val facilityName: String,
    @SerialName("tracking_id") val trackingId: Int
)

@Serializable
data class CoursePostListResponse(
    val data: List<CoursePost>
)
