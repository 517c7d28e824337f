package ca.renbedor.app.vmd.createpost

import ca.renbedor.app.viewmodels.score.roundsummary.subviewmodel.RoundSummaryMediaItem
import ca.renbedor.app.vmd.common.GolfTextFieldViewModel
import ca.renbedor.app.vmd.common.VMDBaseViewModel
import ca.renbedor.app.vmd.common.VMDLoadingButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

/**
 * View Model for CreatePostScreen Screen.
 *
 * Use builder method :
 *  - bind()
 *
 */
interface CreatePostViewModel : VMDBaseViewModel {
    /**
     * Screen title text.
     */
    val title: VMDTextViewModel

    val closeButton: VMDButtonViewModel<VMDImageContent>

    val messageTextField: GolfTextFieldViewModel

    val postButton: VMDLoadingButtonViewModel<VMDTextImagePairContent>

    /**
     * Medias shown in the post, newest first, as ordered by the controller.
     */
    val mediaItems: VMDListViewModel<RoundSummaryMediaItem>

    /**
     * The optional loading view state to handle loading view display
     * - The view should change when the viewmodel have a value or not
     */
    val loadingView: LoadingViewContent?
}
