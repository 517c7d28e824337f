/*
 * Holds the missed-cut state for the score section: a circle text, a title and a message, plus the
 * identifier that VMDIdentifiableContent requires.
 */
package ca.renbedor.app.vmd.competition.playerdetails.subviewmodels

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent

data class CompetitionPlayerDetailsScoreMissedCutContent(
    override val identifier: String,
    val circleText: VMDTextViewModel,
    val title: VMDTextViewModel,
    val message: VMDTextViewModel,
) : VMDIdentifiableContent
