/*
 * Declares the media section: an optional description text and a list view model of add-media and
 * media items.
 */
package ca.renbedor.app.viewmodels.score.roundsummary.subviewmodel

import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface RoundSummaryMediaViewModel : VMDViewModel {
    /**
     * Nullable, so the section may have no description.
     */
    val description: VMDTextViewModel?
    val items: VMDListViewModel<RoundSummaryMediaItem>
}
