/*
 * Shows the game selector screen. It hands BaseViewModelFragment a lazily inflated binding and a
 * controller looked up by class. It also implements GameSelectorNavigationDelegate itself, so the
 * request to open the rules screen is handled in this class through the navigation controller.
 */
package ca.renbedor.app.game

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.findNavController

import ca.renbedor.app.R
import ca.renbedor.app.common.activity.BaseViewModelFragment
import ca.renbedor.app.common.adapter.HorizontalSpacesItemDecoration
import ca.renbedor.app.common.extension.navigateSafe
import ca.renbedor.app.databinding.GameSelectorFragmentBinding
import ca.renbedor.app.viewmodels.game.selector.GameSelectorNavigationDelegate
import ca.renbedor.app.viewmodels.game.selector.GameSelectorViewModel
import ca.renbedor.app.viewmodels.game.selector.GameSelectorViewModelController

import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.extensions.removeAllItemDecorators

class GameSelectorFragment : BaseViewModelFragment<GameSelectorNavigationDelegate, GameSelectorViewModel>(), GameSelectorNavigationDelegate {
    override val binding: GameSelectorFragmentBinding by lazy {
        GameSelectorFragmentBinding.inflate(layoutInflater)
    }

    override val viewModelController: GameSelectorViewModelController by lazy {
        getViewModelController(GameSelectorViewModelController::class)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lazy binding lives as long as the fragment, not its view, so onViewCreated can run
        // again on the same RecyclerView. Clearing old decorations first keeps the 14 dp gap from
        // stacking up each time the view is recreated.
        with(binding.lockedGameItems) {
            removeAllItemDecorators()
            addItemDecoration(HorizontalSpacesItemDecoration(14.dpToPx))
        }
    }

    override fun navigateToGamesRules() {
        findNavController().navigateSafe(R.id.action_gameSelectorFragment_to_gamesRulesFragment)
    }
}
