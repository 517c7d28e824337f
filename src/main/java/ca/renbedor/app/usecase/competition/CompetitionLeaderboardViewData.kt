/*
 * Leaderboard screen data split into favorites, playoff and all-players sections, each a list of
 * ad and player rows.
 */
package ca.renbedor.app.usecase.competition

data class CompetitionLeaderboardViewData(
    val currentRoundNumber: Int,
    val favoritesSectionItems: List<CompetitionLeaderboardItemViewData>,
    val playoffSectionItems: List<CompetitionLeaderboardItemViewData>,
    val allPlayersSectionItems: List<CompetitionLeaderboardItemViewData>
)
