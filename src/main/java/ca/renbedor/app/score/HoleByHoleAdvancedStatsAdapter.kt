/*
 * A RecyclerView adapter for advanced hole statistics that picks a layout for each item from its
 * AdvancedStatViewModelType. The layout ID from layoutMapper doubles as the view type in
 * instantiateViewHolder, where only the on/off group layout gets its own holder. On each bind the
 * adapter also observes the item's hidden stream and collapses or restores the row.
 * boundViewModels remembers which item each recycled row view currently shows, so observers left
 * over from earlier binds of that view do nothing.
 */
package ca.renbedor.app.score

import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

import ca.renbedor.app.R
import ca.renbedor.app.common.adapter.GolfViewHolder
import ca.renbedor.app.common.adapter.GolfViewModelAdapter
import ca.renbedor.app.databinding.AdvancedStatOnOffGroupItemBinding
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.AdvancedStatViewModel
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.AdvancedStatViewModelType

import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.trikot.streams.reactive.observe

/**
 * Any type not listed below, including any added to AdvancedStatViewModelType later, makes
 * layoutMapper throw IllegalStateException when that item's layout is looked up.
 */
class HoleByHoleAdvancedStatsAdapter(private val lifecycleOwner: LifecycleOwner) :
    GolfViewModelAdapter<AdvancedStatViewModel>(lifecycleOwner, layoutMapper = { viewModel ->
        when (viewModel.type) {
            AdvancedStatViewModelType.STROKE_SELECTOR -> R.layout.advanced_stat_stroke_selector_item
            AdvancedStatViewModelType.ON_OFF_GROUP -> R.layout.advanced_stat_on_off_group_item
            AdvancedStatViewModelType.FAIRWAY_ACCURACY -> R.layout.advanced_stat_fairways_accuracy_item
            AdvancedStatViewModelType.PICKER -> R.layout.advanced_stat_picker_item
            AdvancedStatViewModelType.INPUT -> R.layout.advanced_stat_input_item
            else -> throw IllegalStateException("Unmapped viewmodel $viewModel")
        }
    }) {
    // Item currently bound to each row view, so that observers from earlier binds are ignored.
    private val boundViewModels = mutableMapOf<View, AdvancedStatViewModel>()

    // Observers are tied to lifecycleOwner, not to the holder, and nothing here removes them, so
    // one view may gather an observer per bind. The identity guard keeps all but the newest one
    // inert.
    override fun onBindViewHolder(holder: GolfViewHolder<out ViewDataBinding, AdvancedStatViewModel>, position: Int) {
        super.onBindViewHolder(holder, position)
        val viewModel = getItem(position)
        // The item is recorded before observing, so an observer that fires right away already
        // passes the guard.
        boundViewModels[holder.itemView] = viewModel
        viewModel.hidden.observe(lifecycleOwner){ hidden ->
            if (boundViewModels[holder.itemView] !== viewModel) return@observe
            holder.itemView.visibility = if(!hidden) View.VISIBLE else View.GONE
            // A hidden row is set GONE and also shrunk to 1px height with no top margin. A visible
            // row goes back to wrap-content height with a 16dp top margin, converted to pixels.
            if(hidden) {
                (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).run {
                    height = 1
                    topMargin = 0
                    // Assigning layoutParams back to the view makes it request a new layout, which
                    // applies the changed height and margin.
                    holder.itemView.layoutParams = this
                }
            } else {
                (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).run {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    topMargin = (16.dpToPx)
                    holder.itemView.layoutParams = this
                }
            }
        }
    }

    // viewType is the layout resource ID, so a layout ID is matched here. The on/off group row
    // gets a holder that also receives lifecycleOwner, and every other layout uses a plain
    // GolfViewHolder. The final cast is unchecked.
    override fun instantiateViewHolder(viewType: Int, binding: ViewDataBinding): GolfViewHolder<ViewDataBinding, AdvancedStatViewModel>{
        return when (viewType) {
            R.layout.advanced_stat_on_off_group_item -> AdvancedStatOnOffViewHolder(
                lifecycleOwner,
                binding as AdvancedStatOnOffGroupItemBinding
            )
            else -> GolfViewHolder(binding)
        } as GolfViewHolder<ViewDataBinding, AdvancedStatViewModel>
    }

}
