/*
 * Adds an error state, optional error text, optional left and right icons, an optional clear
 * button and primary and secondary labels to a plain text field view model.
 */
package ca.renbedor.app.vmd.common

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

interface GolfTextFieldViewModel: VMDTextFieldViewModel {

    enum class State {
        DEFAULT,
        ERROR
    }

    val state: State

    /**
     * Null means no error text; the implementation clears it whenever the state goes back to
     * DEFAULT.
     */
    val errorLabel: String?

    val leftIcon: VMDImageResource?

    val rightIcon: VMDImageResource?

    val clearButton: VMDButtonViewModel<VMDImageContent>?

    val label: VMDTextViewModel?

    val labelSecondary: VMDTextViewModel?

}
