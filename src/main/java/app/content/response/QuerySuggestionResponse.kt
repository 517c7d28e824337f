/*
 * One completion from a completions list, holding its suggested text as expression.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class QuerySuggestionResponse(
    @SerializedName("expression")
    val expression: String,
)
