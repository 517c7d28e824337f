/*
 * Groups a close button that shows a local image, a title string, and an ordered list of
 * StartRoundItem entries.
 */
package ca.renbedor.app.viewmodels.score.startround

import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent

data class StartRoundContent(
    val closeButton: PilotButton<PilotLocalImageContent>,
    val title: String,
    val items: List<StartRoundItem>
)
