/*
 * Declares Retrofit calls for token refresh, guest check-in, video stream lookup, manifest fetch
 * and learn-section content, each a Kotlin suspend call through its trailing Continuation. Paths
 * that start with a slash replace the base URL's path, while the two content paths without one are
 * resolved relative to it.
 */
package app.api;

import app.content.response.SectionResponse;
import app.content.response.TokenResponse;
import app.content.response.VideoManifestResponse;
import app.content.response.VideoResponse;
import app.content2.RefreshTokenBody;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface AuthApi {

    @POST("/api/v2/token/refresh")
    Object refreshToken(@Body final RefreshTokenBody refreshTokenBody, final Continuation<? super TokenResponse> continuation);

    @GET("/api/v3/stream/vod/{vod_id}")
    Object getVodStream(@Path("vod_id") final String vodId, final Continuation<? super VideoResponse> continuation);

    @GET
    Object fetchUrl(@Url final String manifestUrl, final Continuation<? super VideoManifestResponse> continuation);

    /**
     * The check-in request carries an IgnoreAuthorization: true header; nothing in this interface
     * reads it.
     */
    @POST("/api/v2/login/guest/checkin")
    @Headers({"IgnoreAuthorization: true"})
    Object guestCheckin(final Continuation<? super TokenResponse> continuation);

    /**
     * The %20 is already percent-encoded, so the server sees a space between learn and all.
     */
    @GET("api/v4/content/learn%20all")
    Object getLearnAllContent(@Query("bpp") final int bpp, @Query("rpp") final int rpp, @Query("displayableTags") final String displayableTags, final Continuation<? super SectionResponse> continuation);

    @GET("api/v4/content/learn")
    Object getLearnContent(@Query("bpp") final int bpp, @Query("rpp") final int rpp, final Continuation<? super SectionResponse> continuation);
}
