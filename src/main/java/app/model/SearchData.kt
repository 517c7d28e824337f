/*
 * Holds one search's results with optional filters, keyword, count, id and timing.
 */
package app.model

data class SearchData(
        val filters: List<SearchFilter>?,
        val results: List<SearchResult>,
        val keyword: String,
        val numberOfResults: Int,
        val searchUid: String,
        val responseTime: Long
)
