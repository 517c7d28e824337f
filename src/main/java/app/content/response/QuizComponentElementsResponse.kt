/*
 * Maps the JSON "questions" element to a QuestionKeysResponse and exposes it as questionKeys.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class QuizComponentElementsResponse(
    @SerializedName("questions") val questionKeys: QuestionKeysResponse
)
