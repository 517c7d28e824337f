/*
 * Tags a search filter row as one checkbox or several choices.
 */
package ca.renbedor.app.viewmodels.searchfilters.subviewmodels

enum class SearchFiltersItemType {
    CHECKBOX,
    MULTI_CHOICES
}
