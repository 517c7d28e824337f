/*
 * Builds a game selector entry from fixed values. The icon becomes an image view model, and the
 * title and description become labels that each emit their text once.
 */
package ca.renbedor.app.viewmodels.game.selector.subviewmodels

import ca.renbedor.app.extensions.color
import ca.renbedor.app.model.HoleByHoleGameType
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.viewmodels.common.label

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider

/**
 * gameType is kept only to pick the title's color, while orientation is exposed exactly as given.
 */
internal class MutableGameSelectorGameItemViewModel(
    override val orientation: GameSelectorGameItemViewModel.Orientation,
    private val gameType: HoleByHoleGameType,
    icon: GolfImageResource,
    title: String,
    description: String
) : MutableListItemViewModel(), GameSelectorGameItemViewModel {
    override var image: MutableImageViewModel

    override var title: MutableLabelViewModel

    override var description: MutableLabelViewModel

    init {
        image = MutableImageViewModel(
            simpleImageFlowProvider(
                imageResource = icon
            )
        )

        // The constructor parameters title and description shadow the properties inside init, so
        // this. picks the properties and the bare names mean the incoming strings.
        this.title = label {
            text = just(title)
            // Only the title is colored by game type; the description keeps the label's default
            // color.
            textColor = just(gameType.color())
        }
        this.description = label {
            text = just(description)
        }
    }
}
