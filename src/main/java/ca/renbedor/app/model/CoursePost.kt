/*
 * Two kotlinx-serialization models for a facility's posts. CoursePost maps the API's snake_case
 * keys onto its properties, and link and both dates default to null when missing; DateSerializer
 * parses the dates.
 */
package ca.renbedor.app.model

import ca.renbedor.app.model.serializer.DateSerializer
import com.dralanor.trikot.foundation.date.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A post a facility publishes on its page, shown while the current time lies between startDate
 * and endDate.
 */
@Serializable
data class CoursePost(
    val id: String,
    val title: String,
    val text: String,
    val link: Link? = null,
    @SerialName("facility_id") val facilityId: Int,
    @SerialName("facility_name") val facilityName: String,
    @SerialName("tracking_id") val trackingId: Int,
    @SerialName("start_date") @Serializable(with = DateSerializer::class) val startDate: Date? = null,
    @SerialName("end_date") @Serializable(with = DateSerializer::class) val endDate: Date? = null
)

/**
 * data has no default, so decoding fails if the key is absent.
 */
@Serializable
data class CoursePostListResponse(
    val data: List<CoursePost>
)
