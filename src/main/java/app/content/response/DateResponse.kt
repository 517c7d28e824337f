/*
 * Gson maps a date element's "type", "name", "value" and "display_timezone" keys, and all four
 * stay strings.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class DateResponse(
    @SerializedName("type") val type: String,
    @SerializedName("name") val name: String,
    @SerializedName("value") val value: String,
    @SerializedName("display_timezone") val timezone: String
)
