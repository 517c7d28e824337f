/*
 * Adapter for the hole-by-hole stats pages: every page view model is inflated from
 * hole_by_hole_stats_page and bound through a HoleByHoleStatsPageViewHolder.
 */
package ca.renbedor.app.score

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

import ca.renbedor.app.R
import ca.renbedor.app.common.adapter.GolfViewHolder
import ca.renbedor.app.common.adapter.GolfViewModelAdapter
import ca.renbedor.app.databinding.HoleByHoleStatsPageBinding
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleStatsPageViewModel

import com.dralanor.trikot.viewmodels.adapter.NoDiffCallback

class HoleByHolePageAdapter(private val lifecycleOwner: LifecycleOwner) : GolfViewModelAdapter<HoleByHoleStatsPageViewModel>(
    lifecycleOwner, NoDiffCallback<HoleByHoleStatsPageViewModel>(),
    layoutMapper = { R.layout.hole_by_hole_stats_page }
) {
    override fun instantiateViewHolder(
        viewType: Int,
        binding: ViewDataBinding
    ): GolfViewHolder<*, HoleByHoleStatsPageViewModel> {
        // The cast relies on the single layout from layoutMapper producing a
        // HoleByHoleStatsPageBinding, and the stored lifecycle owner is passed on to each page.
        return HoleByHoleStatsPageViewHolder(binding as HoleByHoleStatsPageBinding, lifecycleOwner)
    }
}
