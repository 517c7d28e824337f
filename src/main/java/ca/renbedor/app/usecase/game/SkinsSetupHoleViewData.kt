/*
 * Carries one hole's translated number label and optional translated par label.
 */
package ca.renbedor.app.usecase.game

import kotlinx.serialization.Serializable

@Serializable
data class SkinsSetupHoleViewData(
    var holeNumber: String,
    val par: String?
)
