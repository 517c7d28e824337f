/*
 * Holds the string keys that tag data returned to the start round screen when another screen
 * navigates back to it.
 */
package ca.renbedor.app.viewmodels.score.startround

object StartRoundNavigation {
    const val HANDLE_BACK_DATA_SELECT_COURSE = "handleBackDataSelectCourse"
    const val HANDLE_BACK_DATA_TEE_SELECTION = "handleBackTeeSelection"
    const val HANDLE_BACK_DATA_PLAYER = "handleBackDataPlayer"
    const val HANDLE_BACK_DATA_ADD_PLAYER = "handleBackDataAddPlayer"
    const val HANDLE_BACK_DATA_GAME_SELECTOR_KEY = "handleBackGameSelectorKeyKey"
}
