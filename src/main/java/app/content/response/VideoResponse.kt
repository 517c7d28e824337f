/*
 * Maps the JSON "playerUrlCallback" string to the property of the same name.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class VideoResponse(
    @SerializedName("playerUrlCallback") val playerUrlCallback: String
)
