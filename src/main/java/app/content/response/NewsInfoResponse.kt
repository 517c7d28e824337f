/*
 * Gson model for one news entry, built from system metadata and its elements.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class NewsInfoResponse(
    @SerializedName("system") val system: SystemInfoResponse,
    @SerializedName("elements") val elements: NewsItemResponse
)
