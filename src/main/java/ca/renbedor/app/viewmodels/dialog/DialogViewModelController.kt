/*
 * Builds the view model for a dialog screen from DialogNavigationData, and routes its buttons'
 * taps to the navigation delegate. Most fields are copied as they are. Each promotional page
 * becomes its own view model with an arrow button. The close button's icon and text are chosen
 * from closeButtonStyle. Each action calls the delegate when it is tapped and does nothing if no
 * delegate is set.
 */
package ca.renbedor.app.viewmodels.dialog

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.viewmodels.base.BaseViewModelController
import ca.renbedor.app.viewmodels.common.button
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

class DialogViewModelController(
    dialogNavigationData: DialogNavigationData,
    i18N: I18N,
    uiQueue: TrikotDispatchQueue,
) : BaseViewModelController<DialogNavigationDelegate, DialogViewModel>(uiQueue) {

    override val viewModel: DialogViewModel = object : MutableViewModel(), DialogViewModel {
        override val style = dialogNavigationData.style
        override val titleImage = dialogNavigationData.titleImage
        override val title = dialogNavigationData.title
        override val message = dialogNavigationData.message
        override val buttons = dialogNavigationData.buttons
        // A null page list gives an empty list through orEmpty. Each page's index picks its
        // button's action: with 3 pages, indices 0 and 1 go to the next page and index 2 goes
        // back.
        override val promotionalPages =
            dialogNavigationData.promotionalPages?.let { promotionalPages ->
                promotionalPages.mapIndexed { index, promotionalPage ->
                    object : MutableViewModel(), PromotionalPageViewModel {
                        override val image = promotionalPage.image
                        override val title = promotionalPage.title
                        override val message = promotionalPage.message
                        override val button = button {
                            setText(just(promotionalPage.buttonTitle))
                            setImageResource(just(StateSelector(GolfImageResource.BUTTON_ARROW_RED)))
                            setAction(
                                just(ViewModelAction {
                                    // The last page closes the dialog, the others advance to the next page
                                    if (index == promotionalPages.size - 1) {
                                        // navigationDelegate is read at tap time, not when the
                                        // view model is built, so a delegate attached after
                                        // construction is still used.
                                        navigationDelegate?.navigateBack()
                                    } else {
                                        navigationDelegate?.navigateToNextPage()
                                    }
                                })
                            )
                        }
                    }
                }
            }.orEmpty()
        override val closeButton = button {
            setImageResource(
                just(
                    when (dialogNavigationData.closeButtonStyle) {
                        DialogCloseButtonStyle.X_TOP_RIGHT -> StateSelector(GolfImageResource.CLOSE_SEARCH_ICON)
                        DialogCloseButtonStyle.NORMAL_BOTTOM_CENTER -> StateSelector(GolfImageResource.BUTTON_ARROW_RED)
                    }
                )
            )
            setText(
                when (dialogNavigationData.closeButtonStyle) {
                    // The top-right X gets a publisher that never emits, so no text is set; only
                    // the bottom-centre style shows the localized done label.
                    DialogCloseButtonStyle.X_TOP_RIGHT -> Publishers.never()
                    DialogCloseButtonStyle.NORMAL_BOTTOM_CENTER -> just(i18N.get(KWordTranslation.GENERIC_DONE))
                }
            )
            // Both close styles leave the dialog the same way, through navigateBack.
            setAction(just(ViewModelAction { navigationDelegate?.navigateBack() }))
        }
        override val closeButtonStyle = dialogNavigationData.closeButtonStyle
        override val bottomMention = dialogNavigationData.bottomMention
    }

    /**
     * This fixed name is reported for every dialog, whatever its content.
     */
    override val analyticScreenName: String = "dialog"
}
