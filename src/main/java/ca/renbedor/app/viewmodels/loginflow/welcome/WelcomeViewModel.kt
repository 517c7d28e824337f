/*
 * Declares the read-only welcome screen that views bind to; WelcomeViewModelController implements
 * it, filling the title, subtitle and top logo from welcome-screen data and choosing the sponsor
 * logo by locale.
 */
package ca.renbedor.app.viewmodels.loginflow.welcome

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface WelcomeViewModel : ViewModel {
    val renbeDorLogo: ImageViewModel
    val titleLabel: LabelViewModel
    val subTitleLabel: LabelViewModel
    val loginButton: ButtonViewModel
    val createAccountButton: ButtonViewModel
    val sponsorLogo: ImageViewModel
    val privacyPolicyButton: ButtonViewModel
}
