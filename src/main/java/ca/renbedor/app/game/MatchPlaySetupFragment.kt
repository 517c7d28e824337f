/*
 * Sets up the match play setup screen: onViewCreated attaches the players adapter and animator,
 * then the scoring adapter, then subscribes to view model streams bound to viewLifecycleOwner. The
 * players stream reads the adapter set earlier, so the adapter must be attached before observing
 * or the list would be dropped. The start button's enabled stream only changes the submit button's
 * opacity. navigateToOngoingRound is the delegate callback that leaves for the hole-by-hole
 * screen.
 */
package ca.renbedor.app.game

import android.os.Bundle
import android.view.View
import android.view.animation.OvershootInterpolator

import androidx.navigation.fragment.findNavController

import ca.renbedor.app.R
import ca.renbedor.app.binding.submitList
import ca.renbedor.app.common.RenbeDorDefaultItemAnimator
import ca.renbedor.app.common.activity.BaseViewModelFragment
import ca.renbedor.app.common.adapter.GenericGolfViewModelAdapter
import ca.renbedor.app.common.extension.bundle
import ca.renbedor.app.common.extension.navigateSafe
import ca.renbedor.app.databinding.MatchPlaySetupFragmentBinding
import ca.renbedor.app.viewmodels.game.matchplaysetup.MatchPlaySetupNavigationDelegate
import ca.renbedor.app.viewmodels.game.matchplaysetup.MatchPlaySetupViewModel
import ca.renbedor.app.viewmodels.game.matchplaysetup.MatchPlaySetupViewModelController
import ca.renbedor.app.viewmodels.game.matchplaysetup.subviewmodels.MatchPlaySetupPlayerViewModel
import ca.renbedor.app.viewmodels.game.matchplaysetup.subviewmodels.MatchPlaySetupTeamsSectionViewModel

import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel

class MatchPlaySetupFragment : BaseViewModelFragment<MatchPlaySetupNavigationDelegate, MatchPlaySetupViewModel>(), MatchPlaySetupNavigationDelegate {
    override val viewModelController: MatchPlaySetupViewModelController by lazy { getViewModelController(MatchPlaySetupViewModelController::class) }

    override val binding: MatchPlaySetupFragmentBinding by lazy { MatchPlaySetupFragmentBinding.inflate(layoutInflater) }

    // region Lifecycle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Players and the team separator share one list; anything that is not a
        // MatchPlaySetupPlayerViewModel, such as the separator inserted below, gets the separator
        // layout.
        binding.players.adapter = object : GenericGolfViewModelAdapter<ListItemViewModel>(viewLifecycleOwner, layoutMapper = {
            if (it is MatchPlaySetupPlayerViewModel) {
                R.layout.match_play_setup_team_section_player_item
            } else {
                R.layout.match_play_setup_team_section_team_separator
            }
        }) {}

        // The overshoot of 1.2 makes changed and moved rows slightly pass their target before
        // settling.
        binding.players.itemAnimator = RenbeDorDefaultItemAnimator().apply {
            animationInterpolator = OvershootInterpolator(1.2f)
            changeDuration = 400
            moveDuration = 400
        }

        // Same scoring adapter as the skins setup screen, given the scroll view for its multi-row
        // holders.
        binding.scoringSettingsContainer.items.adapter =
                GameSetupScoringAdapter(binding.scrollView, viewLifecycleOwner)

        (viewModelController.viewModel.teamsSection.data as MatchPlaySetupTeamsSectionViewModel).players.elements.distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                // Runs only when the player list differs from the last emission; it is copied so
                // the stream's list is not altered. Inserting at index 2 assumes two players per
                // team, so [A, B, C, D] becomes [A, B, separator, C, D]; fewer than two players
                // would make add throw.
                val elements = it.toMutableList<ListItemViewModel>()
                // Team separator goes between the two teams
                elements.add(2, MutableListItemViewModel())
                // Null only if the adapter was never set or was cleared, in which case the update
                // is skipped.
                val adapter = binding.players.adapter
                if (adapter != null) {
                    adapter.submitList(elements)
                }
            }

        // Disabled shows the button at half opacity, enabled at full.
        viewModelController.viewModel.startRoundButton.enabled
            .observe(viewLifecycleOwner) { enabled ->
                binding.submitButton.root.alpha = if (enabled) 1f else 0.5f
            }
    }

    // endregion

    // region MatchPlaySetupNavigationDelegate

    override fun navigateToOngoingRound(serializedData: String) {
        // The serialized round data travels as the destination's arguments.
        findNavController().navigateSafe(R.id.action_matchPlaySetupFragment_to_holeByHoleFragment, serializedData.bundle)
    }

    // endregion
}
