/*
 * Describes the state a round-socials screen reads: a header published as a StateFlow, a list of
 * social content, an optional loading view, an optional open action with a flag for when it may
 * run, a comment field with its send button and visibility flag, and light and dark close buttons
 * plus optional navigation and share buttons.
 */
package ca.renbedor.app.vmd.roundSocials

import ca.renbedor.app.vmd.common.GolfTextFieldViewModel
import ca.renbedor.app.vmd.common.VMDBaseViewModel
import ca.renbedor.app.vmd.common.VMDLoadingButtonViewModel
import ca.renbedor.app.vmd.createpost.LoadingViewContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import kotlinx.coroutines.flow.StateFlow

interface RoundSocialsViewModel: VMDBaseViewModel {
    val header: StateFlow<RoundSocialsHeader>
    val items: VMDListViewModel<RoundSocialsContent>
    val loadingView: LoadingViewContent?
    val openAction: OpenAction?
    val readyToExecuteOpenAction: Boolean

    val commentTextField: GolfTextFieldViewModel
    val sendCommentButton: VMDLoadingButtonViewModel<VMDImageContent>

    val closeButtonLight: VMDButtonViewModel<VMDImageContent>
    val closeButtonDark: VMDButtonViewModel<VMDImageContent>
    val actionNavigationButton: VMDButtonViewModel<VMDImageContent>?
    val shareButton: VMDButtonViewModel<VMDImageContent>?
    val sendCommentButtonVisible: Boolean
}
