/*
 * Declares what the round summary content area exposes: a stream of the current content, plus a
 * loading view for importing media and two loading buttons.
 */
package ca.renbedor.app.viewmodels.score.roundsummary

import ca.renbedor.app.viewmodels.common.LoadingButtonViewModel
import ca.renbedor.app.vmd.createpost.LoadingViewContent
import com.dralanor.trikot.viewmodels.ViewModel
import kotlinx.coroutines.flow.StateFlow

interface RoundSummaryContentViewModel: ViewModel {
    /**
     * Holds the current content, which may be null; collectors get the latest value and each later
     * change.
     */
    val content: StateFlow<RoundSummaryContent?>

    val importingMedia: LoadingViewContent
    val primaryButton: LoadingButtonViewModel
    val secondaryButton: LoadingButtonViewModel
}
