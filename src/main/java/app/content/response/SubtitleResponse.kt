/*
 * Gson model for one subtitle track, giving its format, language and URL.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class SubtitleResponse(
        @SerializedName("format") val format: String,
        @SerializedName("language") val language: String,
        @SerializedName("url") val url: String)
