/*
 * Groups search filter rows under a titled section for display in a list.
 */
package ca.renbedor.app.viewmodels.searchfilters.subviewmodels

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface SearchFiltersSectionViewModel : ListItemViewModel {
    val title: LabelViewModel
    val items: List<SearchFiltersItemViewModel>
}
