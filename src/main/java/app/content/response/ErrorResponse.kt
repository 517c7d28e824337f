/*
 * Error body read from the capitalised "ResponseStatus" and "RequestId" keys; requestId may be
 * null.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("ResponseStatus") val responseStatus: ResponseStatus,
    @SerializedName("RequestId") val requestId: String?
)
