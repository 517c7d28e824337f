/*
 * Gson target for a rules query: the items list, plus modular_content kept as raw JSON.
 */
package app.content.response

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class RulesContentInfoWrapperResponse(
    @SerializedName("items") val items: List<RulesContentInfoResponse>,
    @SerializedName("modular_content") val subRulesJson: JsonObject
)
