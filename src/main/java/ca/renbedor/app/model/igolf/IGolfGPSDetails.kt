/*
 * Holds a decoded response of GPS entries alongside its status code, error message and optional
 * error details.
 */
package ca.renbedor.app.model.igolf

import ca.renbedor.app.model.igolf.gpsdetails.IGolfGPSList
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Status and ErrorMessage have no defaults, so decoding fails without them.
 */
@Serializable
data class IGolfGPSDetails(
    @SerialName("GPSList")
    val gpsList: List<IGolfGPSList> = emptyList(),
    @SerialName("ErrorDetails")
    val errorDetails: IGolfErrorDetails? = null,
    @SerialName("Status")
    val status: Int,
    @SerialName("ErrorMessage")
    val errorMessage: String
)
