/*
 * Implements a player row whose values are fixed at construction. A missing image URL or move icon
 * hides the matching element instead of showing an empty one. Identity for list comparison is the
 * unique id. Content equality compares only the id and the move icon, so two rows with the same id
 * and icon count as the same content even if their name or tee info differ.
 */
package ca.renbedor.app.viewmodels.game.matchplaysetup.subviewmodels

import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.common.mutable.MutableLabelRawValuesViewModel

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

class MutableMatchPlaySetupPlayerViewModel(
    private val uniqueId: String,
    imageUrl: String?,
    initials: String,
    name: String,
    teeInfo: String?,
    private val moveIcon: TrikotImageResource?
) : MutableViewModel(), MatchPlaySetupPlayerViewModel {
    override var comparableId: String = uniqueId

    /**
     * Any other implementation of the list item type never counts as the same content.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (other !is MutableMatchPlaySetupPlayerViewModel) {
            return false
        }
        return other.uniqueId == uniqueId &&
                other.moveIcon == moveIcon
    }
    /**
     * With no URL, the image gets no resource and is hidden through a constant true publisher.
     */
    override val image: MutableImageViewModel = if (imageUrl == null) {
        MutableImageViewModel(simpleImageFlowProvider(imageResource = TrikotImageResource.none)).apply {
            hidden = "".isBlank().just()
        }
    } else {
        MutableImageViewModel(simpleImageFlowProvider(imageUrl))
    }

    override val initials: MutableLabelRawValuesViewModel = MutableLabelRawValuesViewModel(initials)

    override val name: MutableLabelRawValuesViewModel = MutableLabelRawValuesViewModel(name)

    /**
     * A null tee info becomes an empty string, and the null check is passed as the second
     * argument.
     */
    override val teeInfo: MutableLabelRawValuesViewModel = MutableLabelRawValuesViewModel(teeInfo ?: "", teeInfo == null)

    /**
     * With a null move icon, the button gets no image and is hidden; otherwise it shows the icon.
     */
    override val moveButton: MutableButtonViewModel = button {
        imageResource = StateSelector(moveIcon ?: TrikotImageResource.none).just()
        hidden = (moveIcon == null).just()
    }
}
