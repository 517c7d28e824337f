/*
 * A facet mapped by Gson that carries its id, its field, a moreValuesAvailable flag and a values
 * list of value and count pairs.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class FacetResponse(
        @SerializedName("facetId") val facetId: String,
        @SerializedName("field") val field: String,
        @SerializedName("moreValuesAvailable") val moreValuesAvailable: Boolean,
        @SerializedName("values") val values: List<FacetValueResponse>
)
