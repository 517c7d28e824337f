package app.content.response

import com.google.gson.annotations.SerializedName

/**
 * The parser (RuleParser) reads the item's element fields as system and its system fields as
 * elements, so Gson maps the JSON keys the other way round onto them.
 */
data class RulesContentInfoResponse(
    @SerializedName("elements") val system: RulesInfoResponse,
    @SerializedName("system") val elements: SystemInfoResponse
)
