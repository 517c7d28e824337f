/*
 * View model contract for the player details sheet: it exposes content and accepts keyed data
 * returned from screens.
 */
package ca.renbedor.app.viewmodels.score.startround.playerdetails

import ca.renbedor.app.vmd.common.BaseBottomSheetViewModel

import kotlinx.coroutines.flow.StateFlow

interface PlayerDetailsBottomSheetViewModel : BaseBottomSheetViewModel {
    val content: StateFlow<PlayerDetailsBottomSheetContent>
    /**
     * Both the key and the data may be null.
     */
    fun handleBackData(key: String?, serializedData: String?)
}
