/*
 * Sets up the items list of an on/off advanced-stat group once, when the holder is created, so
 * later binds only supply the group's buttons.
 */
package ca.renbedor.app.score

import androidx.lifecycle.LifecycleOwner

import ca.renbedor.app.R
import ca.renbedor.app.common.adapter.GenericGolfViewModelAdapter
import ca.renbedor.app.common.adapter.GolfViewHolder
import ca.renbedor.app.databinding.AdvancedStatOnOffGroupItemBinding
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.AdvancedStatViewModel
import ca.renbedor.app.viewmodels.common.ListItemButtonViewModel

/**
 * Holder of an on/off group row: the binding hands the group's buttons to the items list, which
 * gets its adapter here (one advanced_stat_on_off_button_item a button).
 */
class AdvancedStatOnOffViewHolder(
    lifecycleOwner: LifecycleOwner,
    binding: AdvancedStatOnOffGroupItemBinding
) : GolfViewHolder<AdvancedStatOnOffGroupItemBinding, AdvancedStatViewModel>(binding) {
    init {
        // The layout mapper ignores the item, so every button in the group uses the same layout,
        // tied to the given lifecycle owner.
        binding.items.adapter = GenericGolfViewModelAdapter<ListItemButtonViewModel>(
            lifecycleOwner,
            layoutMapper = { R.layout.advanced_stat_on_off_button_item }
        )
    }
}
