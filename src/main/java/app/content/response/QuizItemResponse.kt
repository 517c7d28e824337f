/*
 * Pairs an item's "system" block with its "elements" block, both mapped by Gson.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class QuizItemResponse(
        @SerializedName("system") val system: SystemInfoResponse,
        @SerializedName("elements") val elements: QuizElementsResponse
)
