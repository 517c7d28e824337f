package app.content.response

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * The "links" key becomes links as a raw JsonObject; the "modular_content" key becomes
 * dynamicContent and may be null.
 */
data class RichTextResponse(
        @SerializedName("type") val type: String,
        @SerializedName("name") val name: String,
        @SerializedName("value") val value: String,
        @SerializedName("links") val links: JsonObject?,
        @SerializedName("modular_content") val dynamicContent: List<String>?
)
