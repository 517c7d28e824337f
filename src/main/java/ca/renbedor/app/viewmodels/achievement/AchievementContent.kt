/*
 * Describes one achievement entry with an identifier for declarative content lists, a top badge
 * image, a title and an optional plus badge.
 */
package ca.renbedor.app.viewmodels.achievement

import ca.renbedor.app.resource.GolfPilotImageResource

import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent

data class AchievementContent(
    override val identifier: String,
    val topBadgeImage: GolfPilotImageResource,
    val title: String,
    val plusBadge: AchievementPlusContent? = null
) : VMDIdentifiableContent
