/*
 * Gson model for a news list, where "modular_content" is kept as a raw JsonObject rather than a
 * typed class.
 */
package app.content.response

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class NewsInfoWrapperResponse(
    @SerializedName("items") val items: List<NewsInfoResponse>,
    @SerializedName("modular_content") val subRulesJson: JsonObject)
