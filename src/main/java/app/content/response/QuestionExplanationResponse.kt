/*
 * Wraps an explanation's "value"; the String is nullable, so a missing or null key gives null.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class QuestionExplanationResponse(@SerializedName("value") val value: String?)
