/*
 * Pairs an item's "system" block with its "elements" block, and maps each to its own response
 * type.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class DefinitionsContentInfoResponse(
    @SerializedName("system") val system: SystemInfoResponse,
    @SerializedName("elements") val elements: DefinitionsInfoResponse
)
