/*
 * Immutable snapshot of what the GPS page shows for one hole: its number, optional map positions,
 * line and target toggles, the active page state, and a camera-move flag that defaults to false.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

import ca.renbedor.app.service.location.Location

data class HoleByHoleGPSCurrentHoleData(
    val holeNumber: Int,
    val locations: Locations?,
    val showLines: Boolean,
    val showTarget: Boolean,
    val state: HoleByHoleGPSPageState,
    val moveCamera: Boolean = false
) {
    data class Locations(
        val flag: Location.Value,
        val ball: Location.Value,
        val bottom: Location.Value,
        val middle: Location.Value,
        val targetInitial: Location.Value,
        val top: Location.Value,
        val hazards: List<Hazard>? = null
    )

    /**
     * The distance is kept as display text, with its unit as separate text.
     */
    data class Hazard(
            val location: Location.Value,
            val distance: String, // hazard distance
            val unit: String
    )
}
