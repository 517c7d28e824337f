/*
 * Kinds of search result item; COURSE is the only one.
 */
package ca.renbedor.app.viewmodels.search.subviewmodels

enum class SearchResultsItemType {
    COURSE
}
