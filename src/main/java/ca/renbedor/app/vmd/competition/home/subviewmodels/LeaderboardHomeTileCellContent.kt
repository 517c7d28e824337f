/*
 * Holds the display values for one leaderboard entry in a home tile, with the identifier that
 * VMDIdentifiableContent requires.
 */
package ca.renbedor.app.vmd.competition.home.subviewmodels

import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

/**
 * imageUrl is nullable while placeholder is always present, and score and ranking are already
 * formatted strings.
 */
data class LeaderboardHomeTileCellContent(
    val imageUrl: String?,
    val placeholder: VMDImageResource,
    val name: String,
    val score: String,
    val ranking: String,
    val isFavorite: Boolean,
    override val identifier: String
): VMDIdentifiableContent
