/*
 * Wraps the "completions" array in a mutable list that callers can edit in place.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class QuerySuggestionsResponse(
    @SerializedName("completions")
    val completions: MutableList<QuerySuggestionResponse>,
)
