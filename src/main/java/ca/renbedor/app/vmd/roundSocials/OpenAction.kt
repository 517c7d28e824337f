/*
 * A sealed, serializable set of three actions; only ScrollToMedia carries data, a media identifier
 * string.
 */
package ca.renbedor.app.vmd.roundSocials

import kotlinx.serialization.Serializable

@Serializable
sealed interface OpenAction {
    @Serializable
    object FocusOnTextField : OpenAction

    @Serializable
    object ScrollToBottom : OpenAction

    @Serializable
    data class ScrollToMedia(val mediaId: String) : OpenAction
}
