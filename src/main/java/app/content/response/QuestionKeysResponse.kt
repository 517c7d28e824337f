/*
 * Maps the JSON "value" array of strings to the values property.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class QuestionKeysResponse(@SerializedName("value") val values: List<String>)
