package app.search.suggest

import app.model.SearchFilter

/**
 * Sealed class representing the different states of the search UI.
 */
sealed class SearchState(open val keyword:String = "", open val showOfflineBanner: Boolean = false) {
    /**
     * Represents the state showing common situations and recent searches.
     *
     * @param items The list of suggestions to display. Uses [SuggestionItem] objects.
     */
    data class CommonSituationsAndRecentSearches(
        val items: List<SuggestionItem>
    ) : SearchState()

    /**
     * Represents the state where search results are displayed.
     *
     * @param items The list of search results to display. Uses [ResultItem] objects.
     * @param keyword The search keyword used to fetch the results.
     * @param currentPage The current page number of the search results.
     * @param numberOfResults The total number of search results.
     * @param isNextPage Indicates if there are more pages of results.
     * @param filters The list of filters applied to the search results. May be null.
     * @param searchUid The unique identifier for the search.
     * @param responseTime The response time for the search query.
     */
    data class SearchResults(
        val items: List<ResultItem>,
        override val keyword: String,
        val currentPage: Int,
        val numberOfResults: Int,
        val isNextPage: Boolean,
        val filters: List<SearchFilter>?,
        val searchUid: String,
        val responseTime: Long
    ) : SearchState()

    /**
     * Represents the state where offline search results are displayed.
     *
     * @param keyword The search keyword used to fetch the results.
     * @param items The list of search results to display. Uses [ResultItem] objects.
     * @param numberOfResults The total number of search results.
     * @param filters The list of filters applied to the search results. May be null.
     * @param showOfflineBanner Whether the offline banner is shown.
     */
    data class OfflineSearchResults(
        override val keyword: String,
        val items: List<ResultItem>,
        val numberOfResults: Int,
        val filters: List<SearchFilter>?,
        override val showOfflineBanner: Boolean
    ) : SearchState(keyword,showOfflineBanner)

    /**
     * Represents the state where autocomplete results are displayed.
     *
     * @param items The list of autocomplete suggestions to display. Uses [AutoCompleteItem] objects.
     * @param keyword The search keyword used to fetch the results.
     */
    data class AutoCompleteResults(
        val items: List<AutoCompleteItem>,
        override val keyword: String
    ) : SearchState()
}
