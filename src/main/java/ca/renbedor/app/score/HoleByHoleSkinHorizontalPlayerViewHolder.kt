/*
 * Binds a player in the horizontal skins picker and mirrors the player's selected stream onto the
 * initials and image views.
 */
package ca.renbedor.app.score

import androidx.lifecycle.LifecycleOwner

import ca.renbedor.app.common.adapter.GolfViewHolder
import ca.renbedor.app.databinding.StartRoundSkinsGamePlayerHorizontalViewBinding
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleSkinsPlayerViewModel

import com.dralanor.trikot.streams.reactive.observe

class HoleByHoleSkinHorizontalPlayerViewHolder(
    private val lifecycleOwner: LifecycleOwner,
    binding: StartRoundSkinsGamePlayerHorizontalViewBinding
) :
    GolfViewHolder<StartRoundSkinsGamePlayerHorizontalViewBinding, HoleByHoleSkinsPlayerViewModel>(binding) {

    override fun bind(viewModel: HoleByHoleSkinsPlayerViewModel) {
        super.bind(viewModel)
        // Setting isSelected on both views lets any selected-state drawables or colour lists on
        // them switch together; each emission gives both views the same value.
        viewModel.selected.observe(lifecycleOwner) { selected ->
            if (selected) {
                binding.initials.isSelected = true
                binding.image.isSelected = true
            } else {
                binding.initials.isSelected = false
                binding.image.isSelected = false
            }
        }
    }
}
