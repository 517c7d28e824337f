/*
 * Passes a player's id, optional photo URL, placeholder image, flag, name and optional on-course
 * finder callback to the player-details screen.
 */
package ca.renbedor.app.vmd.competition.playerdetails

import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

data class CompetitionPlayerDetailsNavigationData(
    val playerId: Int,
    val imageUrl: String?,
    val imagePlaceholder: VMDImageResource,
    val flag: String,
    val fullName: String,
    val findPlayedOnCourseButtonAction: ((String) -> Unit)? = null
)
