/*
 * Two serialization models for post banners. CoursePostSubsetBanner maps the snake_case keys, and
 * both dates default to null when absent, parsed by DateSerializer.
 */
package ca.renbedor.app.model

import ca.renbedor.app.model.serializer.DateSerializer
import com.dralanor.trikot.foundation.date.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The promotion banner of a facility's post, shown in course lists while the current time lies
 * between startDate and endDate.
 */
@Serializable
data class CoursePostSubsetBanner(
    @SerialName("facility_id") val facilityId: Int,
    @SerialName("banner_text") val bannerText: String,
    @SerialName("start_date") @Serializable(with = DateSerializer::class) val startDate: Date? = null,
    @SerialName("end_date") @Serializable(with = DateSerializer::class) val endDate: Date? = null
)

/**
 * The list wrapper; data has no default, so a reply without it fails to decode.
 */
@Serializable
data class CoursePostSubsetBannerListResponse(
    val data: List<CoursePostSubsetBanner>
)
