/*
 * Holds one player's display data within a tee-time slot, plus the callback run when that player
 * is tapped.
 */
package ca.renbedor.app.vmd.competition.teetime.subviewmodels

import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

data class CompetitionTeeTimePlayerContent(
    override val identifier: String,
    val name: String,
    val flag: String,
    val favoriteIcon: VMDImageResource?,
    val tapAction: () -> Unit,
) : VMDIdentifiableContent
