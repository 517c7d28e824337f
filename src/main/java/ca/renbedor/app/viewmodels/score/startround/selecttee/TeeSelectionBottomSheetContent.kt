/*
 * Describes the tee-picker bottom sheet: a title, a list of tee rows, and one button whose content
 * type is GolfButtonContent. Each row carries its own click lambda, so the rows decide what
 * tapping a tee does.
 */
package ca.renbedor.app.viewmodels.score.startround.selecttee

import ca.renbedor.app.resource.GolfPilotImageResource
import ca.renbedor.app.viewmodels.common.GolfButtonContent
import ca.renbedor.app.viewmodels.score.startround.playerdetails.TeeInitialsContent
import com.dralanor.pilot.components.PilotButton
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent

/**
 * Because actionBlock is a constructor property of the data class TeeItem, it counts in equals, so
 * rows with identical text are still unequal if they hold different lambda instances.
 */
data class TeeSelectionBottomSheetContent(
    val title: String,
    val tees: List<TeeItem>,
    val button: PilotButton<GolfButtonContent>
) {

    /**
     * One tee row shown in the bottom sheet.
     *
     * - [trailingIcon]: optional icon shown after the labels.
     */
    data class TeeItem(
        override val identifier: String,
        val teeInitials: TeeInitialsContent,
        val label: String,
        val subLabel: String,
        val trailingIcon: GolfPilotImageResource?,
        val actionBlock: () -> Unit
    ) : VMDIdentifiableContent
}
