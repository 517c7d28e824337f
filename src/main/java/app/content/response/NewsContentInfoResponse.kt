/*
 * Gson model for one news content item, pairing system metadata with its elements.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class NewsContentInfoResponse(
        @SerializedName("system") val system: SystemInfoResponse,
        @SerializedName("elements") val elements: NewsItemResponse) {
}
