/*
 * Carries the integer success value decoded from analytics tracking responses.
 */
package ca.renbedor.app.http

import kotlinx.serialization.Serializable

@Serializable
data class RenbeDorAnalyticsResponse(
    val success: Int
)
