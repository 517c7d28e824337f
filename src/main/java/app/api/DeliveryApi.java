/*
 * Declares Retrofit GET calls to one delivery endpoint that pass the query text as the queryString
 * parameter and differ only in the response type they decode into and the cache-control header
 * they send. Each is a Kotlin suspend call through its trailing Continuation. The max-age values
 * are in seconds: 86400 is one day, 10800 is three hours and 600 is ten minutes.
 */
package app.api;

import app.content.response.CommonSituationsResponse;
import app.content.response.ContentResponse;
import app.content.response.DefinitionContentInfoWrapperResponse;
import app.content.response.DefinitionsContentInfoWrapperResponse;
import app.content.response.ItemsResponse;
import app.content.response.NewsInfoWrapperResponse;
import app.content.response.QuizzesDataResponse;
import app.content.response.RulesContentInfoWrapperResponse;
import app.content.response.VeldeNixResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;

public interface DeliveryApi {

	/**
	 * Gets a one-day lifetime, the same as fetchDailyExtra and fetchWeekly, which also sends
	 * 86400.
	 */
	@GET("/delivery")
    @retrofit2.http.Headers({"cache-control: public, max-age=86400"})
    Object fetchDaily(@retrofit2.http.Query("queryString") String query, Continuation<? super CommonSituationsResponse> continuation);

    @GET("/delivery")
    @retrofit2.http.Headers({"cache-control: public, max-age=86400"})
    Object fetchDailyExtra(@retrofit2.http.Query("queryString") String query, Continuation<? super ContentResponse> continuation);

    /**
     * The five fetch methods below this one and the two Alt variants share the three-hour
     * lifetime.
     */
    @GET("/delivery")
    @retrofit2.http.Headers({"cache-control: public, max-age=10800"})
    Object fetchDetails(@retrofit2.http.Query("queryString") String query, Continuation<? super DefinitionContentInfoWrapperResponse> continuation);

    @GET("/delivery")
    @retrofit2.http.Headers({"cache-control: public, max-age=10800"})
    Object fetchFeatured(@retrofit2.http.Query("queryString") String query, Continuation<? super VeldeNixResponse> continuation);

    @GET("/delivery")
    @retrofit2.http.Headers({"cache-control: public, max-age=10800"})
    Object fetchPrimary(@retrofit2.http.Query("queryString") String query, Continuation<? super DefinitionsContentInfoWrapperResponse> continuation);

    @GET("/delivery")
    @retrofit2.http.Headers({"cache-control: public, max-age=10800"})
    Object fetchSecondary(@retrofit2.http.Query("queryString") String query, Continuation<? super RulesContentInfoWrapperResponse> continuation);

    @GET("/delivery")
    @retrofit2.http.Headers({"cache-control: public, max-age=10800"})
    Object fetchTertiary(@retrofit2.http.Query("queryString") String query, Continuation<? super QuizzesDataResponse> continuation);

	/**
	 * Same header, query and response type as fetchSecondary; the server cannot tell the two calls
	 * apart.
	 */
	@GET("/delivery")
	@retrofit2.http.Headers({"cache-control: public, max-age=10800"})
	Object fetchSecondaryAlt(@retrofit2.http.Query("queryString") String query, Continuation<? super RulesContentInfoWrapperResponse> continuation);

	/**
	 * Matches fetchTertiary in header, query and response type.
	 */
	@GET("/delivery")
	@retrofit2.http.Headers({"cache-control: public, max-age=10800"})
	Object fetchTertiaryAlt(@retrofit2.http.Query("queryString") String query, Continuation<? super QuizzesDataResponse> continuation);

    @GET("/delivery")
    @retrofit2.http.Headers({"cache-control: public, max-age=86400"})
    Object fetchWeekly(@retrofit2.http.Query("queryString") String query, Continuation<? super ItemsResponse> continuation);

    /**
     * This news response has the shortest lifetime here, ten minutes.
     */
    @GET("/delivery")
    @retrofit2.http.Headers({"cache-control: public, max-age=600"})
    Object fetchTenMinutes(@retrofit2.http.Query("queryString") String query, Continuation<? super NewsInfoWrapperResponse> continuation);
}
