/*
 * Gson model for one search hit; the uri field reads the JSON key "Uri", with a capital U.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class SearchResultResponse(
        @SerializedName("title") val title: String,
        @SerializedName("excerpt") val excerpt: String,
        @SerializedName("raw") val raw: RawResponse,
        @SerializedName("Uri") val uri: String)
