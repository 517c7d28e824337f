/*
 * Describes what the gender-selection step exposes to the view: three labels, a list of choice
 * buttons and a next button that can show loading.
 */
package ca.renbedor.app.viewmodels.loginflow.createaccount.step3

import ca.renbedor.app.viewmodels.common.LoadingButtonViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface CreateAccountStep3ViewModel : ViewModel {
    val titleLabel: LabelViewModel
    val subTitleLabel: LabelViewModel
    val descriptionLabel: LabelViewModel
    val choices: List<ButtonViewModel>
    val nextButton: LoadingButtonViewModel
}
