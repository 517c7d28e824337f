/*
 * Holds kiosk settings decoded from JSON, mapping snake_case keys to properties and using an empty
 * list when the sponsor URLs are missing.
 */
package ca.renbedor.app.model.competition

import ca.renbedor.app.service.location.Location
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class KioskInfo(
  @SerialName("kiosk_id") val id: Int,
  val longitude: String,
  val latitude: String,
  @SerialName("url_map") val urlMap: String,
  @SerialName("url_mainmenu") val urlHome: String,
  @SerialName("url_screensaver") val urlScreensaver: String,
  @SerialName("url_sponsors") val sponsorsUrls: List<String> = emptyList(),
) {
  /**
   * Returns null unless both strings parse as doubles, so "45.5" and "x" give null; latitude goes
   * first.
   */
  fun coordinate(): Location.Value? =
    latitude.toDoubleOrNull()?.let { lat ->
      longitude.toDoubleOrNull()?.let { lon -> Location.Value(lat, lon) }
    }

}
