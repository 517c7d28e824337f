/*
 * Declares the round summary screen's contract: separate content, error and loading view models,
 * back and share buttons, a title, and an entry point for updating the date.
 */
package ca.renbedor.app.viewmodels.score.roundsummary

import ca.renbedor.app.viewmodels.common.EmptyViewViewModel
import ca.renbedor.app.viewmodels.score.createscore.DateComponents
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * ViewModel responsible for handling round summary data.
 */
interface RoundSummaryViewModel: ViewModel {

    /**
     * All three state view models are exposed side by side, and nothing here says which one is
     * shown.
     */
    val contentViewModel: RoundSummaryContentViewModel
    val errorViewModel: EmptyViewViewModel
    val loadingViewModel: ViewModel

    val backButton: ButtonViewModel
    val shareButton: ButtonViewModel

    val title: LabelViewModel

    /**
     * Takes the chosen date as DateComponents; what it refreshes is left to the implementation.
     */
    fun updateSelectedDate(dateComponents: DateComponents)
}
