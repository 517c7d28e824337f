/*
 * Holds a decoded response: an optional vector GPS object, status, error message and optional
 * error details.
 */
package ca.renbedor.app.model.igolf

import ca.renbedor.app.model.igolf.gpsvectordata.IGolfVectorGPSObject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * vectorGPSObject has no SerialName, so its JSON key is the property name itself.
 */
@Serializable
data class IGolfGPSVectorData(
    val vectorGPSObject: IGolfVectorGPSObject? = null,
    @SerialName("ErrorDetails")
    val errorDetails: IGolfErrorDetails? = null,
    @SerialName("Status")
    val status: Int,
    @SerialName("ErrorMessage")
    val errorMessage: String
)
