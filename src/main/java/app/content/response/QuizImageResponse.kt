/*
 * Wraps the "value" array, where each element is a QuizImageDetailsResponse holding one url.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class QuizImageResponse(
        @SerializedName("value") val value: List<QuizImageDetailsResponse>
)
