/*
 * Holds the JSON body of a search analytics event, with mutable properties that Gson writes under
 * their annotated keys.
 */
package app.content2

import com.google.gson.annotations.SerializedName
import app.model.CustomData

/**
 * facetState is a List<Any>, so Gson writes each element by its runtime type; facetState and
 * customData are the only nullable fields, and default Gson settings drop them when null.
 */
data class SearchEventRequestBody(
    @SerializedName("actionCause") var actionCause: String,
    @SerializedName("language") var language: String,
    @SerializedName("queryText") var queryText: String,
    @SerializedName("responseTime") var responseTime: Long,
    @SerializedName("searchQueryUid") var searchQueryUid: String,
    @SerializedName("originLevel1") var originLevel1: String,
    @SerializedName("anonymous") var anonymous: Boolean,
    @SerializedName("numberOfResults") var numberOfResults: Int,
    @SerializedName("facetState") var facetState: List<Any>?,
    @SerializedName("customData") var customData: CustomData?
)
