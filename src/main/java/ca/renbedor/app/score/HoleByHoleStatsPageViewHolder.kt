/*
 * Holds one page of hole-by-hole stats and fills its inner RecyclerView. The init block installs a
 * single HoleByHoleStatsItemAdapter with NoDiffCallback for the holder's lifetime. Every bind then
 * rebuilds the row list through submitHoleByHoleStatsItems.
 */
package ca.renbedor.app.score

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ca.renbedor.app.common.adapter.GolfViewHolder
import ca.renbedor.app.databinding.HoleByHoleStatsPageBinding
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleStatsPageViewModel
import com.dralanor.trikot.viewmodels.adapter.NoDiffCallback

class HoleByHoleStatsPageViewHolder(
    binding: HoleByHoleStatsPageBinding,
    lifecycleOwner: LifecycleOwner
) : GolfViewHolder<HoleByHoleStatsPageBinding, HoleByHoleStatsPageViewModel>(binding) {

    init {
        binding.items.run {
            // With no item animator, lists resubmitted on each bind swap in without change
            // animations.
            itemAnimator = null
            adapter = HoleByHoleStatsItemAdapter(lifecycleOwner, NoDiffCallback())
        }
    }

    override fun bind(viewModel: HoleByHoleStatsPageViewModel) {
        super.bind(viewModel)
        submitHoleByHoleStatsItems(viewModel, binding.items)
    }

    companion object {
        // Sponsor and skins or match play results come before the players when present
        fun submitHoleByHoleStatsItems(viewModel: HoleByHoleStatsPageViewModel, recyclerView: RecyclerView) {
            // Skins results take precedence when both kinds are set. For example, skins results
            // and three players give five rows: sponsor, skins, then the three players. With
            // neither kind of result, only the three players are shown and there is no sponsor
            // row.
            val list = if (viewModel.skinsResults != null) {
                listOf(viewModel.sponsor, viewModel.skinsResults) + viewModel.holePlayerList
            } else if (viewModel.matchPlayResults != null) {
                listOf(
                    viewModel.sponsor,
                    viewModel.matchPlayResults
                ) + viewModel.holePlayerList
            } else {
                viewModel.holePlayerList
            }
            (recyclerView.adapter as? ListAdapter<in Any, *>)?.submitList(list)
        }
    }
}
