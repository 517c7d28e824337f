/*
 * A single facet value paired with its numberOfResults count, read by Gson.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class FacetValueResponse(
        @SerializedName("value") val value: String,
        @SerializedName("numberOfResults") val numberOfResults: Int
)
