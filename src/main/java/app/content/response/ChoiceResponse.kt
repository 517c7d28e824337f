/*
 * Gson fills this pair from a choice object's "name" and "codename" keys.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class ChoiceResponse(
    @SerializedName("name") val name: String,
    @SerializedName("codename") val codename: String
)
