/*
 * Contract for the hole GPS page: streams of current-hole data, page type and user location feed
 * the map, while buttons, a green info panel and three yardage labels drive the controls around
 * it.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

import ca.renbedor.app.service.location.Location

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

import org.reactivestreams.Publisher

interface HoleByHoleGPSPageViewModel : ViewModel {
    val currentHoleData: Publisher<HoleByHoleGPSCurrentHoleData>
    val gpsData: HoleByHoleGPS3rdPartyData
    val gpsPageType: Publisher<HoleByHoleGPSPageType>
    val greenButton: ButtonViewModel
    val greenInfoPanel: HoleByHoleGreenInfoPanelViewModel
    val gpsDisabledButton: ButtonViewModel
    val hazardButton: ButtonViewModel
    val scoreCardButton: ButtonViewModel
    val toggleMapTypeButton: ButtonViewModel
    val userLocation: Publisher<Location>
    val yardageTitle: LabelViewModel
    val yardageUnit: LabelViewModel
    val yardageValue: LabelViewModel
    /**
     * Returns the distance as display text rather than a number, so callers can show it directly.
     */
    fun distanceInMetersToYards(meters: Double): String
}
