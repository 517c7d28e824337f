/*
 * Gson model holding an answer key as a list of strings read from "value".
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class AnswerKeysResponse(
        @SerializedName("value") val value: List<String>
)
