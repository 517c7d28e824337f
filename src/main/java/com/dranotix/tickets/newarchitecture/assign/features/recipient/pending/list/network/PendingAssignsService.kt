/*
 * Retrofit definition of the request that loads pending assigns, returned as a list of
 * PendingAssignResponse.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.network

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.network.model.PendingAssignResponse
import retrofit2.http.GET
import retrofit2.http.Headers

interface PendingAssignsService {
    /**
     * Relative path, resolved against the Retrofit base URL.
     */
    @GET("assigns/pending.json")
    @Headers("isBoth: true")
    suspend fun getPendingAssigns(): List<PendingAssignResponse>
}
