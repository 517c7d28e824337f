/*
 * Describes a list row for an advanced statistic: a type tag, a required title, and a set of
 * nullable control slots.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

import ca.renbedor.app.viewmodels.common.ListItemButtonViewModel

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface AdvancedStatViewModel: ListItemViewModel {
    val type: AdvancedStatViewModelType
    val title: LabelViewModel
    /**
     * The four controls below are all nullable, so a row can leave any of them absent.
     */
    val strokeSelector: StrokeSelectorViewModel?
    val input: InputStatViewModel?
    val buttons: List<ListItemButtonViewModel>?
    val pickerButton: ButtonViewModel?
}
