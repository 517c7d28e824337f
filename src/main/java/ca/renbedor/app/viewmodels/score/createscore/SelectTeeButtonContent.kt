/*
 * Holds the select-tee button's display state; the builder leaves text, placeholder, trailing icon
 * or label null when they are not shown.
 */
package ca.renbedor.app.viewmodels.score.createscore

import ca.renbedor.app.viewmodels.score.startround.playerdetails.TeeInitialsContent
import com.dralanor.pilot.components.PilotImageResource

data class SelectTeeButtonContent(
    val leadingInitials: TeeInitialsContent,
    val text: String?,
    val placeholder: String?,
    val trailingIcon: PilotImageResource?,
    val trailingLabel: String?,
)
