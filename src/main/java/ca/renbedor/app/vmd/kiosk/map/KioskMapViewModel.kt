/*
 * Declares the kiosk map's view model contract: the shared competition map plus back-home, zoom-in
 * and zoom-out image buttons, and a stream of zoom levels that the buttons request.
 */
package ca.renbedor.app.vmd.kiosk.map

import ca.renbedor.app.vmd.competition.map.BaseCompetitionMapViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import org.reactivestreams.Publisher

interface KioskMapViewModel: BaseCompetitionMapViewModel {
    val backHomeButton: VMDButtonViewModel<VMDImageContent>
    val zoomInButton: VMDButtonViewModel<VMDImageContent>
    val zoomOutButton: VMDButtonViewModel<VMDImageContent>
    val zoomToLevel: Publisher<Float>

    /**
     * The starting level, step and bounds that the implementation uses when the zoom buttons write
     * to zoomToLevel.
     */
    companion object {
        const val MIN_ZOOM = 15f
        const val DEFAULT_ZOOM = 18f
        const val ZOOM_STEP = 1f
        const val MAX_ZOOM = 31f
    }
}
