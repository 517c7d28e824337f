/*
 * Declares what the score section of the player details screen exposes: a title, three label-value
 * text pairs for total, round and thru, and a list of selectable round buttons. The last three
 * properties are nullable, so each of those state blocks can be absent. Implementations decide
 * which of them are set at the same time.
 */
package ca.renbedor.app.vmd.competition.playerdetails.subviewmodels

import ca.renbedor.app.vmd.competition.common.CompetitionRoundNotStartedContent
import ca.renbedor.app.vmd.components.VMDSelectableButtonViewModel

import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContentWrapper
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface CompetitionPlayerDetailsScoreSectionViewModel : VMDViewModel {
    val scoreTitle: VMDTextViewModel

    val totalScoreLabel: VMDTextViewModel
    val totalScoreValue: VMDTextViewModel
    val roundScoreLabel: VMDTextViewModel
    val roundScoreValue: VMDTextViewModel
    val roundThruLabel: VMDTextViewModel
    val roundThruValue: VMDTextViewModel

    val roundButtons: VMDListViewModel<VMDIdentifiableContentWrapper<VMDSelectableButtonViewModel<VMDTextContent>>>
    val roundNotStarted: CompetitionRoundNotStartedContent?
    val scoring: CompetitionPlayerDetailsScoringContent?
    val missCut: CompetitionPlayerDetailsScoreMissedCutContent?
}
