/*
 * Adapter for game setup scoring groups: layoutMapper picks a layout from how many rows each view
 * model holds, and instantiateViewHolder treats the view type as that layout id to build the
 * matching holder.
 */
package ca.renbedor.app.game

import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

import ca.renbedor.app.R
import ca.renbedor.app.common.adapter.GolfViewHolder
import ca.renbedor.app.common.adapter.GolfViewModelAdapter
import ca.renbedor.app.databinding.GameSetupScoringMultipleItemBinding
import ca.renbedor.app.databinding.GameSetupScoringSingleItemBinding
import ca.renbedor.app.viewmodels.game.common.GameSetupSettingRowGroupViewModel

class GameSetupScoringAdapter(
    private val scrollView: NestedScrollView,
    lifecycleOwner: LifecycleOwner
) : GolfViewModelAdapter<GameSetupSettingRowGroupViewModel>(
    lifecycleOwner,
    layoutMapper = { viewModel ->
        if (viewModel.rows.size == 1) {
            R.layout.game_setup_scoring_single_item
        } else {
            R.layout.game_setup_scoring_multiple_item
        }
    }
){
    override fun instantiateViewHolder(viewType: Int, binding: ViewDataBinding): GolfViewHolder<ViewDataBinding, GameSetupSettingRowGroupViewModel> {
        return if (viewType == R.layout.game_setup_scoring_multiple_item) {
            // The binding cast only holds if this layout inflated the multiple-item binding, and
            // itemCount is read once, when the holder is created.
            GameSetupGroupWithSubsectionViewHolder(scrollView, binding as GameSetupScoringMultipleItemBinding, itemCount) as GolfViewHolder<ViewDataBinding, GameSetupSettingRowGroupViewModel>
        } else {
            // Any other view type, including the single layout, gets a plain holder.
            GolfViewHolder(binding as GameSetupScoringSingleItemBinding)
        }
    }
}
