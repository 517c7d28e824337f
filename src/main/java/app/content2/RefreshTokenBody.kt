/*
 * Wraps one refresh token string as a single-key JSON object.
 */
package app.content2

import com.google.gson.annotations.SerializedName

data class RefreshTokenBody(
    @SerializedName("refreshToken") val refreshToken: String
)
