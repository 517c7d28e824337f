/*
 * Describes the hole-by-hole bottom panel: a stream of hole buttons, navigation, score-entry,
 * finish and delete buttons, and a stream choosing which buttons appear.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

import ca.renbedor.app.viewmodels.common.LoadingButtonViewModel

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ViewModel

import org.reactivestreams.Publisher

interface HoleByHolePanelViewModel : ViewModel {
    /**
     * Emits a whole new list each time, so views replace their hole buttons rather than patch
     * them.
     */
    val holeButtons: Publisher<List<HoleButtonViewModel>>

    val leftButton: ButtonViewModel

    val leftSecondaryButton: ButtonViewModel

    val rightButton: ButtonViewModel

    val rightSecondaryButton: ButtonViewModel

    val enterScoreButton: ButtonViewModel

    val finishRoundButton: ButtonViewModel

    val finishRoundShortcutButton: ButtonViewModel

    val deleteButton: LoadingButtonViewModel

    /**
     * Each emitted value names one HoleByHolePanelButtonsState combination for the views to show.
     */
    val buttonsState: Publisher<HoleByHolePanelButtonsState>
}
