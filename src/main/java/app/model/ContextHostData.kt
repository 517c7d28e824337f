/*
 * Holds two private strings that Gson serializes under snake_case JSON keys, as CustomData.
 */
package app.model

import com.google.gson.annotations.SerializedName

class ContextHostData(@SerializedName("context_host_bundle_id") private val contextHostBundleId: String,
                      @SerializedName("context_host_rog_version") private val contextHostRogVersion: String) : CustomData
