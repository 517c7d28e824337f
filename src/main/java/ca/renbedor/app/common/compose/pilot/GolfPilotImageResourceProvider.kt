/*
 * Lets the pilot components draw the app's own images by mapping GolfPilotImageResource values to
 * painters.
 */
package ca.renbedor.app.common.compose.pilot

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import ca.renbedor.app.resource.GolfPilotImageResource
import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.pilot.components.ui.PilotImageResourceProvider

/**
 * Paints the app's pilot images from [resourceMap]; images of other kinds are left to the caller.
 */
class GolfPilotImageResourceProvider : PilotImageResourceProvider {
    /**
     * Returns null both for other resource types and for app resources missing from resourceMap. A
     * map entry is invoked here to build the painter.
     */
    @Composable
    override fun painterForResource(resource: PilotImageResource): Painter? =
        (resource as? GolfPilotImageResource)?.let { resourceMap[it]?.invoke() }
}
