/*
 * Text element wrapper used across NewsItemResponse; the text itself sits in value.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class TextResponse(
    @SerializedName("type")
    val type: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("value")
    val value: String,
)
