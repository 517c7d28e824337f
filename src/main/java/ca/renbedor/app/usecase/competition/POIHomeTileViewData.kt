/*
 * Holds one POI tile's values, where only the sponsor URL is nullable.
 */
package ca.renbedor.app.usecase.competition

data class POIHomeTileViewData(
    val id: Int,
    val iconUrl: String,
    val name: String,
    val sponsorUrl: String?,
    val hexColor: String
)
