/*
 * Holds one snapshot for the watch: the hole-by-hole score, which may be absent, and the green
 * locations.
 */
package ca.renbedor.app.usecase.watch

import ca.renbedor.app.model.GreenLocationsList
import ca.renbedor.app.model.HoleByHoleScore
import ca.renbedor.app.stream.Optional

data class GameData(
    val score: Optional<HoleByHoleScore>,
    val greenLocations: Optional<GreenLocationsList>
)
