/*
 * Maps a nullable "value" list of strings, which is null when the key is missing.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class VeldeNixItemsResponse(
    @SerializedName("value") val value: List<String>?
)
