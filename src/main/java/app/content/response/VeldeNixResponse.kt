/*
 * Top-level result: "items" becomes typed VeldeNixItemResponse objects, while "modular_content"
 * stays a raw Gson JsonObject.
 */
package app.content.response

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class VeldeNixResponse(
    @SerializedName("items") val items: List<VeldeNixItemResponse>,
    @SerializedName("modular_content") val modularContent: JsonObject
)
