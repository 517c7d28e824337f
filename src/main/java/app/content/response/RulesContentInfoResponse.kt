package app.content.response

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the JSON key "elements" onto the property named rules.
 */
data class RulesContentInfoResponse(
    @SerializedName("system") val system: SystemInfoResponse,
    @SerializedName("elements") val rules: RulesInfoResponse
)
