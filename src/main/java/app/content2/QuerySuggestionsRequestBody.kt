/*
 * Pairs a locale with the text q in a small JSON body.
 */
package app.content2

import com.google.gson.annotations.SerializedName

data class QuerySuggestionsRequestBody(
    @SerializedName("locale") val locale: String,
    @SerializedName("q") val q: String,
)
