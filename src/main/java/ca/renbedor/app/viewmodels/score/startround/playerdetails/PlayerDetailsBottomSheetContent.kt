/*
 * Immutable display data for the player details bottom sheet, with nested types for the extra-info
 * rows and the starting-tee button. The handicap and every other text arrive already formatted as
 * strings.
 */
package ca.renbedor.app.viewmodels.score.startround.playerdetails

import ca.renbedor.app.resource.GolfPilotImageResource
import ca.renbedor.app.viewmodels.common.AvatarContent
import ca.renbedor.app.viewmodels.common.GolfButtonContent

import com.dralanor.pilot.components.PilotButton
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent

data class PlayerDetailsBottomSheetContent(
    val avatar: AvatarContent,
    val name: String,
    val handicap: String,
    val teeInitials: TeeInitialsContent,
    val startingTeeButton: PilotButton<StartingTeeContent>,
    val extraInfo: List<ExtraInfoItem>,
    val topButton: PilotButton<GolfButtonContent>,
    val bottomButton: PilotButton<GolfButtonContent>
) {
    /**
     * One labelled row in extraInfo. Its identifier comes from VMDIdentifiableContent and is what
     * tells the rows apart, but nothing here makes it unique.
     */
    data class ExtraInfoItem(
        override val identifier: String,
        val label: String,
        val value: String
    ) : VMDIdentifiableContent

    /**
     * Content of startingTeeButton: a label, a trailing icon, and the chosen tee's initials and
     * name.
     */
    data class StartingTeeContent(
        val label: String,
        val trailingIcon: GolfPilotImageResource,
        val teeInitials: TeeInitialsContent,
        val teeName: String
    )
}
