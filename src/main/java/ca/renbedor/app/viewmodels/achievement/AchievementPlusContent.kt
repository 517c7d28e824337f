/*
 * Pairs a plus badge image with its badge total, held as display text.
 */
package ca.renbedor.app.viewmodels.achievement

import ca.renbedor.app.resource.GolfPilotImageResource

data class AchievementPlusContent(
    val totalBadges: String,
    val plusBadgeImage: GolfPilotImageResource
)
