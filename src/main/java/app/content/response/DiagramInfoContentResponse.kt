/*
 * A diagram element mapped by Gson, whose JSON "value" array fills values with one entry per value
 * object.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class DiagramInfoContentResponse(
        @SerializedName("type") val type: String,
        @SerializedName("name") val name: String,
        @SerializedName("value") val values: List<DiagramInfoValueContentResponse>
)
