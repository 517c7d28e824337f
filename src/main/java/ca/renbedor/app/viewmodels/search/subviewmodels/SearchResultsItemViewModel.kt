/*
 * Describes one row of the search results list: its type, three labels placed primary, secondary
 * and right, plus an image and an icon.
 */
package ca.renbedor.app.viewmodels.search.subviewmodels

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface SearchResultsItemViewModel : ListItemViewModel {
    val type: SearchResultsItemType
    val primaryLabel: LabelViewModel
    val secondaryLabel: LabelViewModel
    val rightLabel: LabelViewModel
    val image: ImageViewModel
    val icon: ImageViewModel
}
