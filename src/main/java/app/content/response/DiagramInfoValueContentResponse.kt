/*
 * One entry of a diagram's value list, mapped by Gson; every field is nullable, so any missing key
 * stays null.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class DiagramInfoValueContentResponse(
        @SerializedName("name") val name: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("type") val type: String?,
        @SerializedName("size") val size: Long?,
        @SerializedName("url") val url: String?,
        @SerializedName("width") val width: Int?,
        @SerializedName("height") val height: Int?
)
