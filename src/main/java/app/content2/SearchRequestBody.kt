/*
 * Holds the JSON body of a search request, combining query text, result counts, facet filters and
 * a nested SearchContext.
 */
package app.content2

import com.google.gson.annotations.SerializedName

/**
 * Every property is a non-null val, so a request is fixed once built; context and each facet
 * become nested JSON objects, and fieldsToInclude becomes an array of strings.
 */
data class SearchRequestBody(
    @SerializedName("locale") val locale: String,
    @SerializedName("context") val context: SearchContext,
    @SerializedName("fieldsToInclude") val fieldsToInclude: List<String>,
    @SerializedName("cq") val cq: String,
    @SerializedName("facets") val facets: List<FacetRequestBody>,
    @SerializedName("q") val q: String,
    @SerializedName("firstResult") val firstResult: Int,
    @SerializedName("numberOfResults") val numberOfResults: Int,
    @SerializedName("searchHub") val searchHub: String,
    @SerializedName("isGuestUser") val isGuestUser: Boolean
)
