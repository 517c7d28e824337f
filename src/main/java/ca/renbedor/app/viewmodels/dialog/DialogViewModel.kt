/*
 * Exposes a dialog's content as read-only properties for a view to render, with the same fields as
 * DialogNavigationData.
 */
package ca.renbedor.app.viewmodels.dialog

import ca.renbedor.app.resource.GolfImageResource
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface DialogViewModel : ViewModel {
    val style: DialogStyle
    val titleImage: GolfImageResource?
    val title: String?
    val message: String?
    val promotionalPages: List<PromotionalPageViewModel>
    val buttons: List<DialogButton>
    /**
     * Given as its own ButtonViewModel, kept apart from the DialogButton entries in buttons.
     */
    val closeButton: ButtonViewModel
    val closeButtonStyle: DialogCloseButtonStyle
    val bottomMention: TextWithImage?
}
