/*
 * Gson model for a multiple-choice field: its type, its name and the list of choices under
 * "value".
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class MultipleChoiceResponse(
        @SerializedName("type") val type: String,
        @SerializedName("name") val name: String,
        @SerializedName("value") val value: List<ChoiceResponse>)
