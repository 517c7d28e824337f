/*
 * Declares what the map-error report screen shows: a title, a close button, a checkable list of
 * missing items, a comment field and a send button that can show loading.
 */
package ca.renbedor.app.viewmodels.score.reportmaperror

import ca.renbedor.app.viewmodels.common.ListItemButtonViewModel
import ca.renbedor.app.viewmodels.common.LoadingButtonViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.InputTextViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface ReportMapErrorViewModel : ViewModel {
    val title: LabelViewModel
    val closeButton: ButtonViewModel
    val firstSectionTitle: LabelViewModel
    val firstSectionItems: List<ListItemButtonViewModel>
    val secondSectionTitle: LabelViewModel
    val commentTextField: InputTextViewModel
    val sendButton: LoadingButtonViewModel
}
