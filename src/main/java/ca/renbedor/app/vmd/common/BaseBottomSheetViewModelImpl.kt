/*
 * Bottom-sheet base that signals its dismissal by publishing a NavigateBackContent into a state
 * flow, which holds null until the sheet closes.
 */
package ca.renbedor.app.vmd.common

import com.dralanor.trikot.streams.cancellable.CancellableManager
import kotlinx.coroutines.flow.MutableStateFlow

abstract class BaseBottomSheetViewModelImpl(cancellableManager: CancellableManager) :
    VMDScreenViewModelImpl(cancellableManager), BaseBottomSheetViewModel {

    override val navigateBack = MutableStateFlow<NavigateBackContent?>(null)

    /**
     * A plain close publishes content with a null key, null data and handleAfterDismiss false.
     */
    override fun close() = closeWithData()

    protected fun closeWithData(
        serializedDataKey: String? = null,
        serializedData: String? = null,
        handleAfterDismiss: Boolean = false
    ) {
        navigateBack.value = NavigateBackContent(
            serializedDataKey,
            serializedData,
            handleAfterDismiss
        )
    }
}
