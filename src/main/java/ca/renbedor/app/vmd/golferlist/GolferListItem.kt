/*
 * Models the rows a golfer list can show (a golfer entry, a section title, a button or an
 * empty-state message), each with an identifier required by VMDIdentifiableContent.
 */
package ca.renbedor.app.vmd.golferlist

import ca.renbedor.app.resource.GolfPilotImageResource
import ca.renbedor.app.viewmodels.common.AvatarContent
import ca.renbedor.app.viewmodels.common.GolfButtonContent
import com.dralanor.pilot.components.PilotButton
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent

sealed class GolferListItem : VMDIdentifiableContent {

    /**
     * Only isLoading has a default, so callers must always pass trailingLoadingIndicator; clubName
     * and addButton may be null.
     */
    data class Golfer(
        override val identifier: String,
        val isLoading: Boolean = false,
        val avatar: AvatarContent,
        val name: String,
        val clubName: String?,
        val action: (() -> Unit),
        val addButton: PilotButton<String>?,
        val trailingLoadingIndicator: Boolean,
    ) : GolferListItem()

    /**
     * The identifier defaults to the title text, so two titles with equal text share an identifier
     * unless one is passed.
     */
    data class Title(
        val title: String,
        override val identifier: String = title,
    ) : GolferListItem()

    data class Button(
        override val identifier: String,
        val content: PilotButton<GolfButtonContent>,
    ) : GolferListItem()

    /**
     * Every Empty row gets the same default identifier unless another is passed.
     */
    data class Empty(
        val icon: GolfPilotImageResource,
        val label: String,
        override val identifier: String = "Empty",
    ) : GolferListItem()
}
