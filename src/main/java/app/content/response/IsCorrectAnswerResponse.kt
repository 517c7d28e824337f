/*
 * Gson wrapper holding only the "value" array of IsCorrectAnswerValueResponse entries.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class IsCorrectAnswerResponse(
        @SerializedName("value") val value: List<IsCorrectAnswerValueResponse>
)
