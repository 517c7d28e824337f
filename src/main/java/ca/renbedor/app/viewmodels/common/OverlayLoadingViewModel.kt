package ca.renbedor.app.viewmodels.common

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * Specifies what strings we want to show in the common loading page
 */
interface OverlayLoadingViewModel : ViewModel {
    /**
     * Text shown with the loading overlay, such as a status message.
     */
    val label: LabelViewModel
}
