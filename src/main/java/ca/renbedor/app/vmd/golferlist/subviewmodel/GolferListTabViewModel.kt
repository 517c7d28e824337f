/*
 * Defines one tab of the golfer list. It holds a selectable tab button with text and image, a
 * search field, the tab's items and the button style. It also holds a line loading indicator,
 * which is null when the tab has none.
 */
package ca.renbedor.app.vmd.golferlist.subviewmodel

import ca.renbedor.app.vmd.common.GolfTextFieldViewModel
import ca.renbedor.app.vmd.components.VMDSelectableButtonViewModel
import ca.renbedor.app.vmd.golferlist.GolferListTabItem
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDLoadingViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface GolferListTabViewModel: VMDViewModel {
    val tabButton: VMDSelectableButtonViewModel<VMDTextImagePairContent>
    val searchField: GolfTextFieldViewModel
    val items: VMDListViewModel<GolferListTabItem>
    val tabButtonStyle: GolferListTabButtonStyle
    val lineLoadingIndicator: VMDLoadingViewModel?
}
