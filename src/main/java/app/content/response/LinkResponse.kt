/*
 * Holds one link entry that Gson fills from its codename, type and url_slug keys.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class LinkResponse(
    @SerializedName("codename") val codename: String,
    @SerializedName("type") val type: String,
    @SerializedName("url_slug") val urlSlug: String
)
