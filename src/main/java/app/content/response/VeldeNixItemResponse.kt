/*
 * One entry of the "items" array, which pairs its elements with its system block.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class VeldeNixItemResponse(
    @SerializedName("elements") val elements: VeldeNixElementsResponse,
    @SerializedName("system") val system: VeldeNixSystemResponse
)
