/*
 * Describes the hole-by-hole screen model that a view binds to: a fixed header, panel and loading
 * overlay, scoring and GPS sub-models delivered through reactive streams, and a method for passing
 * in the user's current location.
 */
package ca.renbedor.app.viewmodels.score.holebyhole

import ca.renbedor.app.service.location.Location
import ca.renbedor.app.viewmodels.common.OverlayLoadingViewModel
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleGPSPageViewModel
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleHeaderViewModel
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHolePanelViewModel
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleScoringViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

interface HoleByHoleViewModel : ViewModel {
    val header: HoleByHoleHeaderViewModel
    /**
     * Items on this stream may be null, so subscribers must handle the absence of a scoring model.
     */
    val scoring: Publisher<HoleByHoleScoringViewModel?>
    val gps: Publisher<HoleByHoleGPSPageViewModel?>
    val panel: HoleByHolePanelViewModel
    val overlayLoadingViewModel: OverlayLoadingViewModel
    fun setUserCurrentLocation(location: Location.Value)
}
