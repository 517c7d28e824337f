/*
 * Runs the recent-search use case for the query and collects its flow to the end, discarding what
 * it emits.
 */
package app.search

import kotlinx.coroutines.flow.collect

internal suspend fun SearchViewModel2.addRecentSearch2(query: String) {
    addRecentSearch.execute(query).collect()
}
