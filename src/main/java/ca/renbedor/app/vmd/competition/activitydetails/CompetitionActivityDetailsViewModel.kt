/*
 * Declares what a details screen exposes to the view: a close button, an optional remote image
 * with a local placeholder, a title, an HTML body and an optional action button.
 */
package ca.renbedor.app.vmd.competition.activitydetails

import ca.renbedor.app.vmd.common.VMDBaseViewModel

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

interface CompetitionActivityDetailsViewModel: VMDBaseViewModel {
    val closeButton: VMDButtonViewModel<VMDImageContent>
    val imageUrl: String?
    val placeholder: VMDImageResource
    val title: VMDTextViewModel
    val detailsHtml: VMDTextViewModel
    /**
     * Null when the screen offers no action.
     */
    val actionButton: VMDButtonViewModel<VMDTextContent>?
}
