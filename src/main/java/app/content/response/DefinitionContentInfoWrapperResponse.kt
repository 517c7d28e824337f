/*
 * Unwraps the single JSON "item" object into one DefinitionsContentInfoResponse.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class DefinitionContentInfoWrapperResponse(
    @SerializedName("item") val item: DefinitionsContentInfoResponse
)
