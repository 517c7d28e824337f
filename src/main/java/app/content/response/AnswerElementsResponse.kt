/*
 * Gson model for an answer's elements, pairing its title with its correctness flag.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class AnswerElementsResponse(
        @SerializedName("title") val title: AnswerTitleResponse,
        @SerializedName("is_correct_answer") val isCorrectAnswer: IsCorrectAnswerResponse
) {
}
