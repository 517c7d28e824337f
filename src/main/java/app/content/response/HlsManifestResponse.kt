/*
 * Pairs a manifest url with a list of SubtitleResponse entries, read by Gson.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class HlsManifestResponse(
        @SerializedName("url") val url: String,
        @SerializedName("subtitles") val subtitles: List<SubtitleResponse>
)
