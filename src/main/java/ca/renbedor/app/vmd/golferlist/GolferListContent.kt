/*
 * Immutable state of the golfer list screen: close button, search field, the items shown, and a
 * loading flag.
 */
package ca.renbedor.app.vmd.golferlist

import ca.renbedor.app.viewmodels.common.GolfTextFieldContent
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent

data class GolferListContent(
    val closeButton: PilotButton<PilotLocalImageContent>,
    val searchField: GolfTextFieldContent,
    val items: List<GolferListItem>,
    val isLineLoading: Boolean
)
