package ca.renbedor.app.viewmodels.searchmap.subviewmodels

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * Warning shown on the search map when the user is outside Canada.
 */
interface OutsideCanadaWarningViewModel: ViewModel {
    /**
     * Title, body and search button are all this warning exposes, so a view binding to it needs
     * nothing else.
     */
    val title: LabelViewModel
    val content: LabelViewModel
    val searchButton: ButtonViewModel
}
