/*
 * Groups four nested JSON objects of one question: title, explanation, answers and image, all
 * declared non-null.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class QuestionElementsResponse(
    @SerializedName("title")
    val title: QuestionTitleResponse,

    @SerializedName("explanation")
    val explanation: QuestionExplanationResponse,

    @SerializedName("answers")
    val answers: AnswerKeysResponse,

    @SerializedName("image")
    val image: QuizImageResponse,
)
