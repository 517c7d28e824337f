/*
 * Concrete GolfViewModelAdapter that needs only a layout mapper. Every view type gets a plain
 * GolfViewHolder over the inflated binding, so no holder subclass per layout is needed.
 */
package ca.renbedor.app.common.adapter

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.adapter.GenericViewModelDiffCallback

open class GenericGolfViewModelAdapter<T : ListItemViewModel>(
    lifecycleOwner: LifecycleOwner,
    diffCallback: DiffUtil.ItemCallback<T> = GenericViewModelDiffCallback(),
    layoutMapper: (item: T) -> Int,
    // data binding variable id of the list item
    viewModelVariableId: Int = 6
) : GolfViewModelAdapter<T>(lifecycleOwner, diffCallback, layoutMapper, viewModelVariableId) {
    /**
     * viewType is not read here, because the layout id has already chosen which binding was
     * inflated.
     */
    override fun instantiateViewHolder(viewType: Int, binding: ViewDataBinding) = GolfViewHolder<ViewDataBinding, T>(binding)
}
