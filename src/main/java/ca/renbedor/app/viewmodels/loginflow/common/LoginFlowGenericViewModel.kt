/*
 * Declares the read-only surface of one login flow form that screens bind to.
 * MutableLoginFlowGenericViewModel supplies it: each label and the check box carry their own
 * hidden state, and publishers given at construction drive the next button's enabled and loading
 * states.
 */
package ca.renbedor.app.viewmodels.loginflow.common

import ca.renbedor.app.viewmodels.common.CheckBoxViewModel
import ca.renbedor.app.viewmodels.common.GolfInputTextFieldViewModel
import ca.renbedor.app.viewmodels.common.LoadingButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * One form of the login flow (create account steps 1-2, reset password and username): a title, an
 * optional subtitle, text fields, an optional newsletter check box and the button to the next step.
 */
interface LoginFlowGenericViewModel : ViewModel {
    val titleLabel: LabelViewModel
    val subtitleLabel: LabelViewModel
    val textFields: List<GolfInputTextFieldViewModel>
    /**
     * Hidden when the form has no newsletter text.
     */
    val newsletterCheckBox: CheckBoxViewModel
    val newsletterLabel: LabelViewModel
    val nextButton: LoadingButtonViewModel
}
