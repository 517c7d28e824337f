/*
 * Holds a question item's "elements" object as a QuestionElementsResponse.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class QuestionResponse(
    @SerializedName("elements") val elements: QuestionElementsResponse
)
