/*
 * Serializable per-hole record of optional front, center and back green positions, plus an
 * optional fallback ball position and yardage.
 */
package ca.renbedor.app.model

import ca.renbedor.app.service.location.Location
import kotlinx.serialization.Serializable

@Serializable
data class GreenLocations(
    val holeNumber: Int,
    val front: Location.Value? = null,
    val center: Location.Value? = null,
    val back: Location.Value? = null,
    val fallbackBallLocation: Location.Value? = null,
    val fallbackYardage: Int? = null,
)
