/*
 * Holds one player tile's values: score and ranking as strings, and a nullable image URL beside a
 * placeholder image.
 */
package ca.renbedor.app.usecase.competition

import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

data class LeaderboardPlayerHomeTileViewData(
    val id: Int,
    val imageUrl: String?,
    val placeHolderImage: VMDImageResource,
    val countryCode: String,
    val shortName: String,
    val fullName: String,
    val score: String,
    val ranking: String,
    val isFavorite: Boolean
)
