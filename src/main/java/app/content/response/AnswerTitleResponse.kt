/*
 * Gson model carrying an answer title's text from the "value" key.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class AnswerTitleResponse(
        @SerializedName("value") val value: String) {
}
