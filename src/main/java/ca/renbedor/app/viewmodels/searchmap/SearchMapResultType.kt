/*
 * Kind of map result; a facility maps to GOLF or GOLF_NOT_AFFILIATED by its affiliation.
 */
package ca.renbedor.app.viewmodels.searchmap

enum class SearchMapResultType {
    GOLF,
    GOLF_NOT_AFFILIATED,
    BUSINESS
}
