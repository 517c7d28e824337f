/*
 * Maps the JSON "hls" array to a list of HLS manifest entries.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class VideoManifestResponse(
    @SerializedName("hls")
    val hlsManifests: List<HlsManifestResponse>,
)
