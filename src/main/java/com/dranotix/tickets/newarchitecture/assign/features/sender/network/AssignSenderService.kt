/*
 * Declares the two Retrofit calls of the assign API. Both send the same isBoth header.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.network

import com.dranotix.tickets.newarchitecture.assign.features.sender.network.model.AssignRequest
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.model.AssignResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface AssignSenderService {
    /**
     * Relative paths, resolved against the base URL of the Retrofit instance that creates this
     * service.
     */
    @POST("assigns.json")
    @Headers("isBoth: true")
    suspend fun sendAssign(@Body request: AssignRequest): AssignResponse

    /**
     * assignId fills the path placeholder. Returning Response lets the caller read the status
     * code, whereas sendAssign, which returns the body directly, makes Retrofit throw
     * HttpException on an error code.
     */
    @DELETE("assigns/{assignId}.json")
    @Headers("isBoth: true")
    suspend fun cancelAssign(@Path("assignId") assignId: String): Response<Unit>
}
