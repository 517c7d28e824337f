/*
 * Screen view model for search, with a header section that holds the search field and a results
 * section listing the matches.
 */
package ca.renbedor.app.viewmodels.search

import ca.renbedor.app.viewmodels.search.subviewmodels.SearchHeaderSectionViewModel
import ca.renbedor.app.viewmodels.search.subviewmodels.SearchResultsSectionViewModel

import com.dralanor.trikot.viewmodels.ViewModel

interface SearchViewModel : ViewModel {
    /// view models
    val headerViewModel: SearchHeaderSectionViewModel
    val resultsViewModel: SearchResultsSectionViewModel
}
