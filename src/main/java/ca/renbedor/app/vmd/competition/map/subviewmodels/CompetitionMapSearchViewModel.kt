/*
 * Declares what a competition map search exposes: a text field with its icon and clear button, a
 * title, a cancel button, a list of map cards for matches, and a separate no-result view model.
 */
package ca.renbedor.app.vmd.competition.map.subviewmodels

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface CompetitionMapSearchViewModel : VMDViewModel {
    val textField: VMDTextFieldViewModel
    /**
     * Both results and noResult are always present; the interface does not say which one a view
     * should show for a given search.
     */
    val results: VMDListViewModel<CompetitionMapCardViewModel>
    val noResult: CompetitionMapSearchNoResultViewModel

    val title: VMDTextViewModel
    val cancel: VMDButtonViewModel<VMDImageContent>
    val searchFieldIcon: VMDImageViewModel
    val clearSearchField: VMDButtonViewModel<VMDImageContent>
}
