/*
 * A fragment for entering a hole-by-hole score that also acts as its own BaseNavigationDelegate.
 * It creates its controller and its view binding lazily on first use. Once the view exists, it
 * attaches the stats adapter and sends each emitted stats page view model to
 * HoleByHoleStatsPageViewHolder.submitHoleByHoleStatsItems together with the RecyclerView.
 */
package ca.renbedor.app.score

import android.os.Bundle
import android.view.View

import ca.renbedor.app.common.activity.BaseViewModelFragment
import ca.renbedor.app.databinding.HoleByHoleEnterScoreFragmentBinding
import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate
import ca.renbedor.app.viewmodels.score.holebyhole.enterscore.HoleByHoleEnterScoreViewModel
import ca.renbedor.app.viewmodels.score.holebyhole.enterscore.HoleByHoleEnterScoreViewModelController

import com.dralanor.trikot.streams.reactive.observe

class HoleByHoleEnterScoreFragment : BaseViewModelFragment<BaseNavigationDelegate, HoleByHoleEnterScoreViewModel>(), BaseNavigationDelegate {
    override val viewModelController by lazy {
        getViewModelController(HoleByHoleEnterScoreViewModelController::class)
    }
    override val binding
            by lazy { HoleByHoleEnterScoreFragmentBinding.inflate(layoutInflater) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before the observation starts, and both use viewLifecycleOwner,
        // so updates stop when the fragment's view is destroyed.
        binding.statsRecyclerView.adapter = HoleByHoleStatsItemAdapter(viewLifecycleOwner)
        viewModelController.viewModel.stats.observe(viewLifecycleOwner) { statsPageViewModel ->
            HoleByHoleStatsPageViewHolder.submitHoleByHoleStatsItems(statsPageViewModel, binding.statsRecyclerView)
        }
    }
}
