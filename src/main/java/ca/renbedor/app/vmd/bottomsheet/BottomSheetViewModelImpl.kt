/*
 * Turns navigation data into the bottom sheet's view model. The close button closes the sheet with
 * no data. The title is uppercased. Each navigation row becomes a list item whose tap closes the
 * sheet and returns that row's action id and data. Items keep the order of navigationData.rows.
 */
package ca.renbedor.app.vmd.bottomsheet

import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.vmd.common.BaseBottomSheetViewModelImpl
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text

class BottomSheetViewModelImpl(
    navigationData: BottomSheetNavigationData,
    cancellableManager: CancellableManager
) : BaseBottomSheetViewModelImpl(cancellableManager = cancellableManager), BottomSheetViewModel {
    override val closeButton: VMDButtonViewModelImpl<VMDImageContent> = buttonWithImage(VMDGolfImageResource.CLOSE_ICON)
    /**
     * A title of "Report" shows as "REPORT"; a null title gives no text view model at all.
     */
    override val title: VMDTextViewModelImpl? = navigationData.title?.let { text(it.uppercase()) }
    override val items: VMDListViewModelImpl<BottomSheetRowContent> = VMDListViewModelImpl(cancellableManager)
    override val screenName: Nothing? = null

    init {
        closeButton.setAction { close() }
        // Identifiers are the row's index as a string, so the first row is "0". They stay unique
        // even when two rows share a label or action id. Each tap passes the row's actionId as the
        // data key and its actionData as the payload to closeWithData, with handleAfterDismiss set
        // to true.
        items.setElements(navigationData.rows.mapIndexed { index, row ->
            BottomSheetRowContent(
                identifier = index.toString(),
                leadingIcon = row.leadingIcon,
                label = row.label,
                subLabel = row.subLabel,
                trailingIcon = row.trailingIcon,
                tapAction = { closeWithData(serializedDataKey = row.actionId, serializedData = row.actionData, handleAfterDismiss = true) }
            )
        })
    }
}
