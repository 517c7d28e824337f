/*
 * Describes one facet of a search request, whose chosen values go out as an array of
 * FacetValueRequestBody objects under currentValues.
 */
package app.content2

import com.google.gson.annotations.SerializedName

data class FacetRequestBody(
    @SerializedName("facetId") val facetId: String,
    @SerializedName("type") val type: String,
    @SerializedName("field") val field: String,
    @SerializedName("currentValues") val currentValues: List<FacetValueRequestBody>
)
