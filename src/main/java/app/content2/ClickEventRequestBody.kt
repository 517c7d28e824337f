/*
 * Holds the JSON body of a click analytics event, with Gson writing each property under the key
 * named in its SerializedName annotation.
 */
package app.content2

import com.google.gson.annotations.SerializedName
import app.model.CustomData

/**
 * Every property is a mutable var, so an instance can be changed before it is serialized;
 * customData is the only nullable field, and default Gson settings leave it out when null.
 */
data class ClickEventRequestBody(
    @SerializedName("actionCause") var actionCause: String,
    @SerializedName("language") var language: String,
    @SerializedName("documentPosition") var documentPosition: Int,
    @SerializedName("documentUri") var documentUri: String,
    @SerializedName("documentUriHash") var documentUriHash: String,
    @SerializedName("searchQueryUid") var searchQueryUid: String,
    @SerializedName("sourceName") var sourceName: String,
    @SerializedName("originLevel1") var originLevel1: String,
    @SerializedName("customData") var customData: CustomData?,
    @SerializedName("documentTitle") var documentTitle: String,
    @SerializedName("documentURL") var documentURL: String
)
