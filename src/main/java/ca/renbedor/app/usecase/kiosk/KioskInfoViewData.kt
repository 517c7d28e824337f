/*
 * Holds what a kiosk screen shows: the competition logo, type and localized name; the screen
 * saver, home, map and sponsor URLs; and coordinates, which may be null.
 */
package ca.renbedor.app.usecase.kiosk

import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.service.location.Location

import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

data class KioskInfoViewData(
    val competitionLogo: VMDImageResource,
    val competitionType: CompetitionType,
    val competitionName: String,
    val screenSaverUrl: String,
    val coordinates: Location.Value?,
    val sponsorsUrls: List<String>,
    val homeBackgroundUrl: String,
    val mapUrl: String
)
