/*
 * Maps each hole-by-hole game type to a single-color StateSelector used to tint it.
 */
package ca.renbedor.app.extensions

import ca.renbedor.app.model.HoleByHoleGameType
import ca.renbedor.app.resource.GolfColor
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.StateSelector

fun HoleByHoleGameType.color(): StateSelector<Color> {
    return when (this) {
        HoleByHoleGameType.STROKE_PLAY -> StateSelector<Color>(
            GolfColor.ALMOST_BLACK
        )
        HoleByHoleGameType.SKINS_GAME -> StateSelector<Color>(
            GolfColor.PRIMARY_RED
        )
        HoleByHoleGameType.MATCH_PLAY -> StateSelector<Color>(
            GolfColor.LIGHT_BLUE
        )
        // UNKNOWN reuses the stroke play color; the when is exhaustive, so any new type needs its
        // own branch.
        HoleByHoleGameType.UNKNOWN -> StateSelector<Color>(
            GolfColor.ALMOST_BLACK
        )
    }
}
