/*
 * Defines what the scorecard screen exposes: its content state, a close button, an optional share
 * button, a title and two layout flags. In ScorecardViewModelImpl the share button is null in the
 * full version, and the landscape flag is set whenever the full-version or sharing flag is set.
 */
package ca.renbedor.app.vmd.scorecard

import ca.renbedor.app.vmd.common.VMDBaseViewModel

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent

interface ScorecardViewModel: VMDBaseViewModel {
    val content: ScorecardContent
    val closeButton: VMDButtonViewModel<VMDImageContent>
    val sharedButton: VMDButtonViewModel<VMDImageContent>?
    val title: VMDTextViewModel
    val isForSharing: Boolean
    val isLandscape: Boolean
}
