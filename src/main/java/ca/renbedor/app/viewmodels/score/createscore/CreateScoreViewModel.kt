/*
 * Defines the create-score screen's view model: title, close button, import loading content, a
 * StateFlow of screen content, and a setter for the chosen date.
 */
package ca.renbedor.app.viewmodels.score.createscore

import ca.renbedor.app.vmd.createpost.LoadingViewContent

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

import kotlinx.coroutines.flow.StateFlow
import com.soywiz.klock.Date

interface CreateScoreViewModel : ViewModel {
    val title: LabelViewModel
    val closeButton: ButtonViewModel
    val importingMedia: LoadingViewContent

    val content: StateFlow<CreateScoreContent>

    fun updateSelectedDate(dateComponents: DateComponents)
}

/**
 * Builds DateComponents from a klock Date, taking the one-based month.
 */
fun Date.components(): DateComponents = DateComponents(year, month1, day)
