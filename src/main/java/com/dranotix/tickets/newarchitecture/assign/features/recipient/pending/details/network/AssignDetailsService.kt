/*
 * Retrofit generates the implementation; each suspend method becomes one HTTP call, and the
 * configured converter turns its body into the return type.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model.AssignDetailsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AssignDetailsService {
    /**
     * Relative paths, resolved against the base URL of the Retrofit instance that creates this
     * service.
     */
    @GET("assigns/{assignId}.json")
    @Headers("isBoth: true")
    suspend fun getAssignDetails(
        @Path("assignId") assignId: String,
        @Query("event_id") eventId: String,
        @Query("source") source: String
    ): AssignDetailsResponse

    /**
     * Response<Unit> hands back non-2xx answers instead of throwing, which is why
     * AssignDetailsNetworkImpl checks isSuccessful itself.
     */
    @POST("assigns/{assignId}/accept.json")
    @Headers("isBoth: true")
    suspend fun acceptAssign(@Path("assignId") assignId: String): Response<Unit>
}
