/*
 * Has the same shape as VeldeNixItemsResponse, a nullable "value" string list, and quiz elements
 * use it under the alias RuleReferenceList.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class VeldeNixLinkResponse(
    @SerializedName("value") val value: List<String>?
)
