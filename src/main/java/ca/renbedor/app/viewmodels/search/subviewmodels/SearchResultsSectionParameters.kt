/*
 * Immutable settings for one search results section: a title, icons for the empty and no-result
 * cases, an empty-state title, and optional message, button and title variants that default to
 * null.
 */
package ca.renbedor.app.viewmodels.search.subviewmodels

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfImageResource
import com.dralanor.trikot.viewmodels.ButtonViewModel

data class SearchResultsSectionParameters(
    val title: String,
    val emptyIcon: GolfImageResource,
    val noResultIcon: GolfImageResource,
    val emptyTitle: String,
    val emptyMessage: String? = null,
    val emptyButton: ButtonViewModel? = null,
    val emptyInputTitle: String? = null,
    val emptyTitleAlreadyAddedAll: String? = null,
    val emptyTitleAlreadyAddedAllWithText: KWordTranslation? = null
)
