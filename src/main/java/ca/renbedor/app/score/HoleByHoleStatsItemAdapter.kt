/*
 * Adapter for the hole-by-hole stats list, which mixes sponsor, player, skins result and match
 * play result rows. The layoutMapper lambda turns each view model's class into a layout resource
 * ID, and that ID serves as the view type. instantiateViewHolder then maps the ID back to the
 * matching holder, so the two when blocks must list the same four layouts. Diffing defaults to
 * GenericViewModelDiffCallback, and callers can supply another callback.
 */
package ca.renbedor.app.score

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import ca.renbedor.app.R
import ca.renbedor.app.common.adapter.GolfViewHolder
import ca.renbedor.app.common.adapter.GolfViewModelAdapter
import ca.renbedor.app.databinding.HoleByHoleMatchPlayResultsBinding
import ca.renbedor.app.databinding.HoleByHolePlayerItemViewBinding
import ca.renbedor.app.databinding.HoleByHoleSkinsResultsBinding
import ca.renbedor.app.databinding.SponsorViewBinding
import ca.renbedor.app.viewmodels.common.SponsorViewModel
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleMatchPlayResultViewModel
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHolePlayerViewModel
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleSkinsResultViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.adapter.GenericViewModelDiffCallback

class HoleByHoleStatsItemAdapter(
    private val lifecycleOwner: LifecycleOwner,
    diffCallback: DiffUtil.ItemCallback<ListItemViewModel> = GenericViewModelDiffCallback()
) :
    GolfViewModelAdapter<ListItemViewModel>(lifecycleOwner,diffCallback , { viewModel ->
        when (viewModel) {
            is SponsorViewModel -> R.layout.sponsor_view
            is HoleByHolePlayerViewModel -> R.layout.hole_by_hole_player_item_view
            is HoleByHoleSkinsResultViewModel -> R.layout.hole_by_hole_skins_results
            is HoleByHoleMatchPlayResultViewModel -> R.layout.hole_by_hole_match_play_results
            else -> throw IllegalStateException("Unmapped viewmodel $viewModel")
        }
    }) {

    override fun onBindViewHolder(
        holder: GolfViewHolder<out ViewDataBinding, ListItemViewModel>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        // Whichever holder is bound to the first row is marked non-recyclable, so RecyclerView
        // keeps it out of the shared pool and does not reuse it for other rows.
        if(position == 0) {
            holder.setIsRecyclable(false)
        }
    }

    override fun instantiateViewHolder(
        viewType: Int,
        binding: ViewDataBinding
    ): GolfViewHolder<ViewDataBinding, ListItemViewModel> {
        // The when produces holders with concrete binding types, and the unchecked cast widens
        // them to the adapter's generic holder type. This relies on layoutMapper sending each
        // holder only the view model class its layout belongs to.
        return when (viewType) {
            R.layout.sponsor_view -> SponsorViewHolder(binding as SponsorViewBinding)
            R.layout.hole_by_hole_player_item_view -> HoleByHolePlayerViewHolder(
                lifecycleOwner,
                binding as HoleByHolePlayerItemViewBinding
            )
            R.layout.hole_by_hole_skins_results -> HoleByHoleSkinPlayerResultViewHolder(
                lifecycleOwner,
                binding as HoleByHoleSkinsResultsBinding
            )
            R.layout.hole_by_hole_match_play_results -> HoleByHoleMatchResultViewHolder(
                lifecycleOwner,
                binding as HoleByHoleMatchPlayResultsBinding
            )
            else -> throw IllegalStateException("Invalid viewType")
        } as GolfViewHolder<ViewDataBinding, ListItemViewModel>
    }
}
