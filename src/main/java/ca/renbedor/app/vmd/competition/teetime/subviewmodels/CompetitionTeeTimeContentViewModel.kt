/*
 * Declares the view model contract for a competition's tee-time screen: two lists of selectable
 * round buttons, a selected-round label, and three nullable contents for a round not yet started,
 * the tee times themselves, and an empty result.
 */
package ca.renbedor.app.vmd.competition.teetime.subviewmodels

import ca.renbedor.app.vmd.competition.common.CompetitionRoundNotStartedContent
import ca.renbedor.app.vmd.components.VMDSelectableButtonViewModel
import ca.renbedor.app.vmd.kiosk.teetimes.RoundTextContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContentWrapper
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface CompetitionTeeTimeContentViewModel : VMDViewModel {
    val roundButtons: VMDListViewModel<VMDIdentifiableContentWrapper<VMDSelectableButtonViewModel<VMDTextContent>>>
    /**
     * Uses the same selectable-button list shape as roundButtons, but each button carries
     * RoundTextContent instead of plain VMDTextContent.
     */
    val floatingRoundButtons: VMDListViewModel<VMDIdentifiableContentWrapper<VMDSelectableButtonViewModel<RoundTextContent>>>
    val notStarted: CompetitionRoundNotStartedContent?
    val teeTimes: CompetitionTeeTimesContent?
    val noResult: VMDTextViewModel?
    val selectedRound: VMDTextViewModel
}
