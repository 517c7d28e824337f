/*
 * Describes a header made of a title above a search field with an icon and a clear button. The
 * view reads these components, and clearSearchField acts on the text held by searchField.
 */
package ca.renbedor.app.vmd.competition.common

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface CompetitionTextFieldHeaderViewModel: VMDViewModel {
    val title: VMDTextViewModel
    val searchFieldIcon: VMDImageViewModel
    val searchField: VMDTextFieldViewModel
    val clearSearchField: VMDButtonViewModel<VMDImageContent>
}
