/*
 * Gson model wrapping an answer, whose content sits under the "elements" key.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class AnswerResponse(
        @SerializedName("elements") val elements: AnswerElementsResponse)
