/*
 * Generic element wrapper: value holds the element's typed content, and modularContent holds an
 * optional string list taken from "modular_content".
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class VeldeNixElementResponse<T>(
    @SerializedName("value") val value: T,
    @SerializedName("modular_content") val modularContent: List<String>?
)
