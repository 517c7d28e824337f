/*
 * Gson maps snake_case keys such as "complete_rule_number" and the lowercase keys "permanentid"
 * and "urihash"; only codename, ruleFor and definitionFor are declared nullable.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class RawResponse(
        @SerializedName("codename") val codename: String?,
        @SerializedName("complete_rule_number") val completeRuleNumber: String,
        @SerializedName("rule_for") val ruleFor: String?,
        @SerializedName("definition_for") val definitionFor: String?,
        @SerializedName("permanentid") val permanentId: String,
        @SerializedName("urihash") val uriHash: String
)
