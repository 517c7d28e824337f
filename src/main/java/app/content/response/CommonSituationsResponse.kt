/*
 * Holds the JSON "modular_content" object as a raw Gson JsonObject, not mapped to typed fields.
 */
package app.content.response

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class CommonSituationsResponse(
    @SerializedName("modular_content") val modularContent: JsonObject
)
