/*
 * Serializable search target that pairs an optional coordinate with a display name; the companion
 * holds one shared instance with no coordinate.
 */
package ca.renbedor.app.usecase.facility

import ca.renbedor.app.service.location.Location

import kotlinx.serialization.Serializable

@Serializable
data class SearchLocation(
    val location: Location.Value?,
    val displayName: String,
) {
    companion object {
        val nearest = SearchLocation(
            null,
            ""
        )
    }
}
