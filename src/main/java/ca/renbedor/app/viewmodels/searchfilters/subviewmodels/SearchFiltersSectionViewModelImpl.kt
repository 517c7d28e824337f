/*
 * Implements a filter section whose title label holds the given title as a single fixed value.
 */
package ca.renbedor.app.viewmodels.searchfilters.subviewmodels

import ca.renbedor.app.viewmodels.common.label

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

class SearchFiltersSectionViewModelImpl(title: String, override val items: List<SearchFiltersItemViewModel>) :
    MutableViewModel(), SearchFiltersSectionViewModel {
    /**
     * The title doubles as the id, so sections with equal titles share an id.
     */
    override var comparableId = title

    override val title = label {
        text = just(title)
    }
}
