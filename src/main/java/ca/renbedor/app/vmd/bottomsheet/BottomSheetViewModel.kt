/*
 * Declares what a bottom sheet screen exposes to the view: a close button, an optional title and
 * the list of tappable rows.
 */
package ca.renbedor.app.vmd.bottomsheet

import ca.renbedor.app.vmd.common.BaseBottomSheetViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent

interface BottomSheetViewModel: BaseBottomSheetViewModel {
    val closeButton: VMDButtonViewModel<VMDImageContent>
    /**
     * Null when the navigation data carries no title.
     */
    val title: VMDTextViewModel?
    val items: VMDListViewModel<BottomSheetRowContent>
}
