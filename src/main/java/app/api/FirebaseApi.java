/*
 * Posts session analytics bodies to mp/collect as a Kotlin suspend call.
 */
package app.api;

import app.content2.SessionAnalyticsRequestBody;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FirebaseApi {

	/**
	 * encoded = true sends the app id without percent-encoding, so any reserved characters in it
	 * must already be encoded.
	 */
	@POST("mp/collect")
	Object collectEvents(@Body final SessionAnalyticsRequestBody body, @Query(value = "api_secret") final String appSecret, @Query(encoded = true, value = "firebase_app_id") final String appId, final Continuation<? super Response<Unit>> continuation);
}
