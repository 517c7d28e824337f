/*
 * Declares the read-only contract for a point-of-interest details screen: a close button, images,
 * a title, HTML details text and a color string.
 */
package ca.renbedor.app.vmd.competition.poidetails

import ca.renbedor.app.vmd.common.VMDBaseViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent

interface CompetitionPOIDetailsViewModel : VMDBaseViewModel {
    val closeButton: VMDButtonViewModel<VMDImageContent>
    val icon: VMDImageViewModel
    /**
     * May be null, so callers must handle a screen without a detail image.
     */
    val image: VMDImageViewModel?
    val title: VMDTextViewModel
    val detailsHtml: VMDTextViewModel
    val hexColor: String
}
