/*
 * Gson target for the refreshToken and authorisationToken keys of a token response; each getter
 * returns its string, or null when the key is missing.
 */
package app.content.response;

import com.google.gson.annotations.SerializedName;

/**
 * Token response data class
 */

public final class TokenResponse {
    @SerializedName("refreshToken")
    private String refreshToken;
    @SerializedName("authorisationToken")
    private String authorisationToken;

    public final String getAuthorisationToken() {
        return authorisationToken;
    }

    public final String getRefreshToken() {
        return refreshToken;
    }
}
