/*
 * Fragment showing game rules that supplies only its view model controller and its inflated
 * binding, leaving lifecycle work to BaseViewModelFragment while acting as its own
 * BaseNavigationDelegate.
 */
package ca.renbedor.app.game

import ca.renbedor.app.common.activity.BaseViewModelFragment
import ca.renbedor.app.databinding.GamesRulesFragmentBinding
import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate
import ca.renbedor.app.viewmodels.game.rules.GamesRulesViewModel
import ca.renbedor.app.viewmodels.game.rules.GamesRulesViewModelController

class GamesRulesFragment : BaseViewModelFragment<BaseNavigationDelegate, GamesRulesViewModel>(), BaseNavigationDelegate {

    override val viewModelController: GamesRulesViewModelController by lazy { getViewModelController(GamesRulesViewModelController::class) }

    /**
     * Lazy, so inflation happens on first access and later reads return that same binding.
     */
    override val binding: GamesRulesFragmentBinding by lazy { GamesRulesFragmentBinding.inflate(layoutInflater) }

}
