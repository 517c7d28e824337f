/*
 * Contract for a search filters screen, exposing a title label, close, clear-all and show-results
 * buttons, and an ordered list of filter sections.
 */
package ca.renbedor.app.viewmodels.searchfilters

import ca.renbedor.app.viewmodels.common.LoadingButtonViewModel
import ca.renbedor.app.viewmodels.searchfilters.subviewmodels.SearchFiltersSectionViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface SearchFiltersViewModel : ViewModel {
    val title: LabelViewModel
    val closeButton: ButtonViewModel
    /**
     * Typed as LoadingButtonViewModel, unlike the other two buttons.
     */
    val showResultsButton: LoadingButtonViewModel
    val clearAllButton: ButtonViewModel
    val sections: List<SearchFiltersSectionViewModel>
}
