/*
 * Gson model for a search reply, holding the filtered total, the facets, the result list and the
 * "searchUid" string.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class SearchResponse(
        @SerializedName("totalCountFiltered") val totalCountFiltered: Int,
        @SerializedName("facets") val facets: List<FacetResponse>,
        @SerializedName("results") val results: List<SearchResultResponse>,
        @SerializedName("searchUid") val searchUid: String)
