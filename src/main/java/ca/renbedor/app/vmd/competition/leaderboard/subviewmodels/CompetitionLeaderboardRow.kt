/*
 * Groups player rows and ad rows under one sealed type, so a when over a leaderboard row can cover
 * every case without an else branch.
 */
package ca.renbedor.app.vmd.competition.leaderboard.subviewmodels

import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.vmd.common.AdContent

import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent

sealed interface CompetitionLeaderboardRow : VMDIdentifiableContent {
    /**
     * Rank, scores and thru arrive as preformatted strings, and tapAction is a lambda, so data
     * class equality compares it by reference.
     */
    data class PlayerRowContent(
        override val identifier: String,
        val rank: String,
        val flag: String,
        val name: String,
        val favoriteIcon: VMDGolfImageResource?,
        val roundScore: String,
        val thru: String,
        val totalScore: String,
        val tapAction: () -> Unit,
    ) : CompetitionLeaderboardRow

    data class AdRowContent(val adContent: AdContent) : CompetitionLeaderboardRow {
        /**
         * Takes the identifier from the wrapped ad, so two ad rows over content with the same
         * identifier share it.
         */
        override val identifier: String = adContent.identifier
    }
}
