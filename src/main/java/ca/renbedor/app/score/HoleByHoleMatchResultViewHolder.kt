/*
 * Holds the match-play results block and gives its teams list an adapter that shows each
 * HoleByHoleMatchPlayTeamViewModel in a HoleByHoleMatchPlayerViewHolder.
 */
package ca.renbedor.app.score

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

import ca.renbedor.app.R
import ca.renbedor.app.common.adapter.GolfViewHolder
import ca.renbedor.app.common.adapter.GolfViewModelAdapter
import ca.renbedor.app.databinding.HoleByHoleMatchPlayResultsBinding
import ca.renbedor.app.databinding.HoleByHoleMatchPlayTeamItemBinding
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleMatchPlayResultViewModel
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleMatchPlayTeamViewModel

class HoleByHoleMatchResultViewHolder(
    lifecycleOwner: LifecycleOwner,
    binding: HoleByHoleMatchPlayResultsBinding
) : GolfViewHolder<HoleByHoleMatchPlayResultsBinding, HoleByHoleMatchPlayResultViewModel>(binding) {
    init {
        binding.teams.apply {
            // The adapter is built once per holder in init, so recycled holders keep it.
            // layoutMapper returns the same team-item layout for every item, and the binding cast
            // below holds only for that layout.
            adapter = object : GolfViewModelAdapter<HoleByHoleMatchPlayTeamViewModel>(
                lifecycleOwner,
                layoutMapper = { R.layout.hole_by_hole_match_play_team_item }
            ) {
                override fun instantiateViewHolder(
                    viewType: Int,
                    binding: ViewDataBinding
                ): GolfViewHolder<*, HoleByHoleMatchPlayTeamViewModel> {
                    // Passes the same lifecycle owner down so each team row's selection observer
                    // follows it.
                    return HoleByHoleMatchPlayerViewHolder(
                        lifecycleOwner,
                        binding as HoleByHoleMatchPlayTeamItemBinding
                    )
                }
            }
        }
    }
}
