/*
 * Holds a search query and the golfer sections matching it.
 */
package ca.renbedor.app.usecase.search

data class GolferSearchResult(
    val searchQuery: String,
    val results: List<GolferListSectionViewData>,
)
