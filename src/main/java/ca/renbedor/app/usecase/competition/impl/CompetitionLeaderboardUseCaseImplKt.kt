/*
 * Helpers for leaderboard rows: a name filter that re-spaces the existing ads among the matching
 * players, and the mapping from a leaderboard player model to its row view data.
 */
package ca.renbedor.app.usecase.competition.impl

import ca.renbedor.app.model.Locale
import ca.renbedor.app.model.competition.CompetitionLeaderboardPlayer
import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.competition.CompetitionLeaderboardItemViewData
import ca.renbedor.app.usecase.competition.CompetitionLeaderboardItemViewData.AdViewData
import ca.renbedor.app.usecase.competition.CompetitionLeaderboardItemViewData.PlayerViewData
import ca.renbedor.app.usecase.score.summary.scoresummary.toDifferential

/**
 * Ads are not regenerated; the ones already in items are reused in their original order. For
 * example, with 3 ads and 23 matching players, ads follow the 10th and 20th matches and the third
 * ad is dropped. With fewer than 10 matches, no ads appear.
 */
fun filterLeaderboardPlayers(
    items: List<CompetitionLeaderboardItemViewData>,
    filter: String
): List<CompetitionLeaderboardItemViewData> =
    if (filter.isBlank()) {
        items
    } else {
        // A mutable copy of the ads serves as a queue that is consumed from the front.
        items.filterIsInstance<AdViewData>().toMutableList().let {
            items.filterIsInstance<PlayerViewData>().filter { player ->
                player.fullName.lowercase().contains(filter.lowercase())
            }.foldIndexed(mutableListOf<CompetitionLeaderboardItemViewData>()) { index, result, player ->
                result.add(player)
                // Re-insert the remaining ads after every AD_AFTER_X_PLAYERS matching players
                if ((index + 1).rem(CompetitionLeaderboardUseCaseImpl.AD_AFTER_X_PLAYERS) == 0 && it.isNotEmpty()) {
                    result.add(it.first())
                    it.removeAt(0)
                }
                result
            }
        }
    }

/**
 * Non-numeric or null round and total scores become "-"; numeric ones are formatted by
 * toDifferential. A null thru value also becomes "-".
 */
internal fun CompetitionLeaderboardPlayer.toViewData(
    competitionType: CompetitionType,
    isFavorite: Boolean,
    locale: Locale
) = PlayerViewData(
    id,
    rankDisplay,
    countryCode,
    shortName,
    isFavorite = isFavorite,
    roundScore = currentRoundScore?.toIntOrNull()?.toDifferential() ?: "-",
    thru = thruValue(locale) ?: "-",
    totalScore = totalScore?.toIntOrNull()?.toDifferential() ?: "-",
    imageUrl = imageUrl,
    placeHolderImage = if (competitionType == CompetitionType.PGA) {
        // Any competition type other than PGA gets the LPGA placeholder.
        VMDGolfImageResource.PLACEHOLDER_PLAYER_PGA
    } else {
        VMDGolfImageResource.PLACEHOLDER_PLAYER_LPGA
    },
    fullName = fullName
)
