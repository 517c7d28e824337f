/*
 * Declares Retrofit POST calls for query suggestions and full search. Each sends its request
 * object as the body and the organisation id as a query parameter, and runs as a Kotlin suspend
 * call through the trailing Continuation.
 */
package app.api;

import app.content.response.QuerySuggestionsResponse;
import app.content.response.SearchResponse;
import app.content2.QuerySuggestionsRequestBody;
import app.content2.SearchRequestBody;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SearchApi {

    @POST("/rest/search/v2/querySuggest")
    Object querySuggest(@Body final QuerySuggestionsRequestBody suggestionsRequestBody, @Query("organisationId") final String organisationId, final Continuation<? super QuerySuggestionsResponse> continuation);

    @POST("/rest/search/v2")
    Object search(@Body final SearchRequestBody searchRequestBody, @Query("organisationId") final String organisationId, final Continuation<? super SearchResponse> continuation);
}
