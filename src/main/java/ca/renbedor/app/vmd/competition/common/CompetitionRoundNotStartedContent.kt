/*
 * Pairs a circle image and a message under an identifier, so the pair can serve as identifiable
 * content in the declarative view model framework.
 */
package ca.renbedor.app.vmd.competition.common

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent

data class CompetitionRoundNotStartedContent(
    override val identifier: String,
    val circleImage: VMDImageViewModel,
    val message: VMDTextViewModel
) : VMDIdentifiableContent
