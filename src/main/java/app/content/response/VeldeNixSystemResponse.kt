/*
 * Holds only the "type" string, read from the JSON by Gson.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class VeldeNixSystemResponse(
        @SerializedName("type") val type: String
)
