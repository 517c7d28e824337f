/*
 * Contract for bottom-sheet view models: a nullable back-navigation state plus a close action.
 */
package ca.renbedor.app.vmd.common

import kotlinx.coroutines.flow.StateFlow

interface BaseBottomSheetViewModel : VMDBaseViewModel {
    val navigateBack: StateFlow<NavigateBackContent?>

    fun close()
}
