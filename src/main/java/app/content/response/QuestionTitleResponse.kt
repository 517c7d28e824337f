/*
 * Wraps the JSON "value" string of a question title.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class QuestionTitleResponse(@SerializedName("value") val value: String)
