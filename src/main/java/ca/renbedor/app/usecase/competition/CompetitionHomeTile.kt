/*
 * Defines a closed set of competition home tile kinds, so a when over CompetitionHomeTile can be
 * exhaustive without an else branch.
 */
package ca.renbedor.app.usecase.competition

import ca.renbedor.app.viewmodels.ads.AdSize

sealed interface CompetitionHomeTile {
    data class NewsSocialTile(val socialNews: SocialNewsTileViewData): CompetitionHomeTile
    data class Leaderboard(val players : List<LeaderboardPlayerHomeTileViewData>): CompetitionHomeTile
    data class ActivitiesTile(val activityListTileViewData : List<ActivityHomeTileViewData>) : CompetitionHomeTile
    data class POIFeaturedTile(val poiListTileViewData : List<POIHomeTileViewData>) : CompetitionHomeTile
    data class TitleTile(val title: String): CompetitionHomeTile
    /**
     * The function-typed field makes data-class equality depend on the lambda instance.
     */
    data class AdTile(val adUnitId: String, val adSize: AdSize, val loadingFailed: () -> Unit) : CompetitionHomeTile
}
