/*
 * Pairs a location with the name shown for it.
 */
package ca.renbedor.app.viewmodels.facility.subviewmodels

import ca.renbedor.app.service.location.Location

data class LocationInfo(val location: Location, val name: String)
