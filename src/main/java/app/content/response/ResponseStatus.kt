/*
 * A status code and an optional description, read from the capitalised "StatusCode" and
 * "StatusDesc" keys.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class ResponseStatus(
    @SerializedName("StatusCode") val statusCode: String,
    @SerializedName("StatusDesc") val statusDesc: String?
)
