/*
 * Sets up the skins game setup screen: onViewCreated attaches the shared scoring adapter and dims
 * the submit button while the start round button is disabled, with both tied to
 * viewLifecycleOwner. As its own navigation delegate, it moves to the hole-by-hole screen when the
 * view model asks to start the round.
 */
package ca.renbedor.app.game

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.findNavController

import ca.renbedor.app.R
import ca.renbedor.app.common.activity.BaseViewModelFragment
import ca.renbedor.app.common.extension.bundle
import ca.renbedor.app.common.extension.navigateSafe
import ca.renbedor.app.databinding.SkinsGameSetupFragmentBinding
import ca.renbedor.app.viewmodels.game.skinsgamesetup.SkinsGameSetupNavigationDelegate
import ca.renbedor.app.viewmodels.game.skinsgamesetup.SkinsGameSetupViewModel
import ca.renbedor.app.viewmodels.game.skinsgamesetup.SkinsGameSetupViewModelController

import com.dralanor.trikot.streams.reactive.observe

class SkinsGameSetupFragment : BaseViewModelFragment<SkinsGameSetupNavigationDelegate, SkinsGameSetupViewModel>(), SkinsGameSetupNavigationDelegate {
    override val viewModelController: SkinsGameSetupViewModelController by lazy { getViewModelController(SkinsGameSetupViewModelController::class) }

    override val binding: SkinsGameSetupFragmentBinding by lazy { SkinsGameSetupFragmentBinding.inflate(layoutInflater) }

    // region Lifecycle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoring groups with one row use the single layout, others the multi-row layout that is
        // given the scroll view.
        binding.scoringSettingsContainer.items.adapter =
                GameSetupScoringAdapter(binding.scrollView, viewLifecycleOwner)

        // Observed with the view's lifecycle, so updates stop once the view is destroyed; alpha is
        // 1 when enabled and 0.5 when disabled.
        viewModelController.viewModel.startRoundButton.enabled
            .observe(viewLifecycleOwner) { enabled ->
                binding.submitButton.root.alpha = if (enabled) 1f else 0.5f
            }
    }

    // endregion

    // region SkinsGameSetupNavigationDelegate

    override fun navigateToOngoingRound(serializedData: String) {
        // Uses this screen's own action id, while passing the serialized round data as arguments
        // the same way the match play screen does.
        findNavController().navigateSafe(R.id.action_skinsGameSetupFragment_to_holeByHoleFragment, serializedData.bundle)
    }

    // endregion
}
