/*
 * A single selectable row with fixed title and subtitle labels, a check image that follows the
 * isSelected stream, and a tap action that runs the supplied callback.
 */
package ca.renbedor.app.viewmodels.game.common

import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.viewmodels.common.mutable.MutableLabelRawValuesViewModel

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

class MutableGameSetupSettingRowViewModel(
    title: String,
    subTitle: String,
    isSelected: Publisher<Boolean>,
    tapAction: () -> Unit
) : MutableViewModel(), GameSetupSettingRowViewModel {
    override val title = MutableLabelRawValuesViewModel(title)
    override val subTitle = MutableLabelRawValuesViewModel(subTitle)
    /**
     * The provider's two arguments are ignored; each isSelected emission becomes either the
     * selected or the unselected icon.
     */
    override val selectedImage = MutableImageViewModel{ _, _ ->
        isSelected.map { isActivated ->
           SimpleImageFlow(if(isActivated) GolfImageResource.GAME_SETUP_SELECTED_ICON
                else GolfImageResource.GAME_SETUP_UNSELECTED_ICON
            )
        }
    }
    /**
     * The id is the title text, so two rows with the same title in one list share an id.
     */
    override var comparableId: String = title
    /**
     * The publisher emits one action wrapping tapAction; the callback runs only when the action is
     * triggered, never at construction.
     */
    override var action: Publisher<ViewModelAction> = just(ViewModelAction{tapAction()})
}
