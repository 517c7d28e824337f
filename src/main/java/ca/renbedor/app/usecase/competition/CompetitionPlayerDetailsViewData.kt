/*
 * Bundles what a player-details screen shows: name, image URL with a required placeholder,
 * country, favorite flag, up to three optional rankings, profile fields as preformatted text, an
 * optional score and a list of stats.
 */
package ca.renbedor.app.usecase.competition

import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

data class CompetitionPlayerDetailsViewData(
    val imageUrl: String?,
    val placeholder: VMDImageResource,
    val fullName: String,
    val hometown: String?,
    val country: String,
    val countryCode: String,
    val isFavorite: Boolean,
    val ranking1: CompetitionPlayerDetailsRankingViewData?,
    val ranking2: CompetitionPlayerDetailsRankingViewData?,
    val ranking3: CompetitionPlayerDetailsRankingViewData?,
    val birthDateAndAge: String?,
    val height: String?,
    val weight: String?,
    val turnedPro: String?,
    val bio: String?,
    val score: CompetitionPlayerDetailsScoreViewData?,
    val stats: List<CompetitionPlayerDetailsStatViewData>,
    val pinId: String?
)
