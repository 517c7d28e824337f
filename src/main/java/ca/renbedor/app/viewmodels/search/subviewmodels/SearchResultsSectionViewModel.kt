/*
 * Contract for one search results section shown to the view, pairing a title and a list of result
 * items with view models for each state.
 */
package ca.renbedor.app.viewmodels.search.subviewmodels

import ca.renbedor.app.viewmodels.common.EmptyViewViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface SearchResultsSectionViewModel : ViewModel {
    val title: LabelViewModel
    val items: ListViewModel<SearchResultsItemViewModel>
    val emptyViewModel: EmptyViewViewModel
    val loadingViewModel: ViewModel
    /**
     * The error state reuses the empty-view type rather than having its own.
     */
    val errorViewModel: EmptyViewViewModel
}
