/*
 * Describes one facet value; built from its text alone, it takes state selected and
 * preventAutoSelect true from the defaults.
 */
package app.content2

import com.google.gson.annotations.SerializedName

data class FacetValueRequestBody(
    @SerializedName("value") val value: String,
    @SerializedName("state") val state: String = "selected",
    @SerializedName("preventAutoSelect") val preventAutoSelect: Boolean = true
)
