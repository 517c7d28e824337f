/*
 * Holds immutable display data for a button: an optional remote leading image, an optional leading
 * icon, a label, an optional sub-label defaulting to null, and a required trailing icon.
 */
package ca.renbedor.app.viewmodels.score.startround

import ca.renbedor.app.resource.GolfPilotImageResource
import com.dralanor.pilot.components.PilotRemoteImage

data class SelectCourseButtonContent(
    val leadingImage: PilotRemoteImage?,
    val leadingIcon: GolfPilotImageResource?,
    val label: String,
    val subLabel: String? = null,
    val trailingIcon: GolfPilotImageResource,
)
