/*
 * Maps the JSON "items" array to a list of DefinitionsContentInfoResponse, unlike the wrapper for
 * a single "item".
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class DefinitionsContentInfoWrapperResponse(
    @SerializedName("items") val items: List<DefinitionsContentInfoResponse>
)
