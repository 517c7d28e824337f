/*
 * Holds the "value" string list, which may be null when the key is absent.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class VeldeNixSubItemsResponse(
    @SerializedName("value") val values: List<String>?
)
