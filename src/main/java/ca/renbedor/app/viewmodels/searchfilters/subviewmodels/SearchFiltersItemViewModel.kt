/*
 * Describes one search filter row shown in a list: its name and subtitle labels, its tappable
 * choice buttons, and a type telling views which layout to use.
 */
package ca.renbedor.app.viewmodels.searchfilters.subviewmodels

import ca.renbedor.app.viewmodels.common.ListItemButtonViewModel

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface SearchFiltersItemViewModel : ListItemViewModel {
    val name: LabelViewModel
    val subTitle: LabelViewModel
    val isNameBold: Boolean
    val choices: List<ListItemButtonViewModel>
    val type: SearchFiltersItemType
}
