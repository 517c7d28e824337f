/*
 * Builds the games-rules screen model as one anonymous object created with the controller: a title
 * label, a back button and a rule list. The back button's action hops onto uiQueue and asks the
 * navigation delegate, if one is set, to go back.
 */
package ca.renbedor.app.viewmodels.game.rules

import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate
import ca.renbedor.app.viewmodels.base.BaseViewModelController
import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.game.rules.subviewmodels.GameRulesItemViewModel

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

class GamesRulesViewModelController(private val i18N: I18N, uiQueue: TrikotDispatchQueue) : BaseViewModelController<BaseNavigationDelegate, GamesRulesViewModel>(uiQueue) {

    override val analyticScreenName = "gamesRules"
    override val viewModel: GamesRulesViewModel = object : MutableViewModel(), GamesRulesViewModel {
        override val title = MutableLabelViewModel()
        override val backButton = button {
            imageResource = StateSelector(GolfImageResource.NAV_BACK_BUTTON).just()
            action = ViewModelAction {
                // navigateBack runs on uiQueue; while navigationDelegate is null, as before one is
                // attached, the tap does nothing.
                uiQueue.dispatch {
                    navigationDelegate?.navigateBack()
                }
            }.just()
        }
        override val rules: List<GameRulesItemViewModel> = emptyList()
    }
}
