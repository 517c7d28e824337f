/*
 * Exposes the search header's read-only parts: a page title label, a close button and a text input
 * field.
 */
package ca.renbedor.app.viewmodels.search.subviewmodels

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.InputTextViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface SearchHeaderSectionViewModel : ViewModel {
    val searchPageTitle: LabelViewModel
    val closeButton: ButtonViewModel
    val searchField: InputTextViewModel
}
