/*
 * Names a camera target: raw coordinates, optionally animated, or a pin by id.
 */
package ca.renbedor.app.vmd.competition.map

import ca.renbedor.app.service.location.Location

sealed interface MapLocation {
    data class Coordinate(val value: Location.Value, val animateCamera: Boolean = false) : MapLocation
    data class Pin(val id: String) : MapLocation
}
