/*
 * Maps two host properties to snake_case JSON keys that differ from their camelCase names.
 */
package app.content2

import com.google.gson.annotations.SerializedName

data class SearchContext(
    @SerializedName("host_rog_version") val hostRogVersion: String,
    @SerializedName("host_bundle_id") val hostBundleId: String
)
