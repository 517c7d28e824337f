/*
 * Row types for the leaderboard list, sealed so that a when over an item can be exhaustive without
 * an else branch.
 */
package ca.renbedor.app.usecase.competition

import ca.renbedor.app.viewmodels.ads.AdSize
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

sealed interface CompetitionLeaderboardItemViewData {
    /**
     * Lambdas usually compare by identity, so two ad rows built with different loadingFailed
     * lambdas are not equal even with matching ids.
     */
    data class AdViewData(
        val uniqueId: String,
        val adUnitId: String,
        val adSize: AdSize,
        val loadingFailed: () -> Unit,
    ) : CompetitionLeaderboardItemViewData

    /**
     * Rank and score fields are already formatted Strings. When imageUrl is null, placeHolderImage
     * is the image still available.
     */
    data class PlayerViewData(
        val id: Int,
        val rank: String,
        val countryCode: String,
        val shortName: String,
        val isFavorite: Boolean,
        val roundScore: String,
        val thru: String,
        val totalScore: String,
        val imageUrl: String?,
        val placeHolderImage: VMDImageResource,
        val fullName: String,
    ) : CompetitionLeaderboardItemViewData
}
