/*
 * Binds one player row and gives it a nested vertical list of advanced stats.
 */
package ca.renbedor.app.score

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import ca.renbedor.app.common.adapter.GolfViewHolder
import ca.renbedor.app.databinding.HoleByHolePlayerItemViewBinding
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHolePlayerViewModel

class HoleByHolePlayerViewHolder(lifecycleOwner: LifecycleOwner, binding: HoleByHolePlayerItemViewBinding) :
    GolfViewHolder<HoleByHolePlayerItemViewBinding, HoleByHolePlayerViewModel>(binding) {
    /**
     * The adapter and layout manager are set once in init, so they stay in place when the holder
     * is recycled and rebound.
     */
    init {
        binding.stats.adapter = HoleByHoleAdvancedStatsAdapter(lifecycleOwner)
        binding.stats.layoutManager = LinearLayoutManager(binding.stats.context)
    }

}
