/*
 * Names one session event, with optional string parameters written as a JSON object.
 */
package app.content2

import com.google.gson.annotations.SerializedName

data class SessionAnalyticsEvent(
    @SerializedName("name") val name: String,
    @SerializedName("params") val params: Map<String, String>?
)
