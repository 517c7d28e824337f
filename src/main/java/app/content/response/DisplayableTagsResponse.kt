/*
 * A key and value pair, each read by Gson from the JSON key of the same name.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class DisplayableTagsResponse(
        @SerializedName("key") val key: String,
        @SerializedName("value") val value: String
)
