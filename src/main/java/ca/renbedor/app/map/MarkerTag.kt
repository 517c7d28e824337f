/*
 * Holds a marker's index together with its search result type as one comparable value.
 */
package ca.renbedor.app.map

import ca.renbedor.app.viewmodels.searchmap.SearchMapResultType

data class MarkerTag(
    val markerIndex: Int,
    val type: SearchMapResultType
)
