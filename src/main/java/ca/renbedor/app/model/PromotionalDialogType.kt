/*
 * Serializable set of promotional dialog kinds, with NONE among them.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

@Serializable
enum class PromotionalDialogType {
    GAMES_AND_MAP,
    AERIAL_MAP,
    FRIENDS,
    WATCH,
    NONE
}
