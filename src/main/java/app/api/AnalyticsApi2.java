/*
 * Declares Retrofit POST calls that send click, custom and search analytics events as the request
 * body, each with the organisation id in the org query parameter. The trailing Continuation makes
 * each one a Kotlin suspend call.
 */
package app.api;

import app.content2.ClickEventRequestBody;
import app.content2.CustomEventRequestBody;
import app.content2.SearchEventRequestBody;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AnalyticsApi2 {

    @POST("rest/ua/v15/analytics/click")
    Object postClick(@Body final ClickEventRequestBody clickEventRequestBody, @Query(value = "org") final String orgId, final Continuation<Object> continuation);

    @POST("rest/ua/v15/analytics/custom")
    Object postCustom(@Body final CustomEventRequestBody customEventRequestBody, @Query(value = "org") final String orgId, final Continuation<Object> continuation);

    @POST("rest/ua/v15/analytics/search")
    Object postSearch(@Body final SearchEventRequestBody searchEventRequestBody, @Query(value = "org") final String orgId, final Continuation<Object> continuation);
}
