/*
 * Groups session events with an app instance id into one JSON body using snake_case keys.
 */
package app.content2

import com.google.gson.annotations.SerializedName

/**
 * timestampMicros is a nullable String, not a number, so it is sent as text or dropped when null.
 */
data class SessionAnalyticsRequestBody(
    @SerializedName("events") val events: List<SessionAnalyticsEvent>,
    @SerializedName("app_instance_id") val appInstanceId: String,
    @SerializedName("timestamp_micros") val timestampMicros: String?,
    @SerializedName("non_personalized_ads") val nonPersonalizedAds: Boolean
)
