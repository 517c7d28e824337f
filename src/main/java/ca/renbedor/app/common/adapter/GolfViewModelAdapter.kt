/*
 * Base RecyclerView adapter in which each item's layout resource id is also its view type.
 * getItemViewType asks layoutMapper for the id, onCreateViewHolder inflates that layout with data
 * binding and passes it to the subclass's instantiateViewHolder, onBindViewHolder binds the item,
 * and onViewRecycled unbinds.
 */
package ca.renbedor.app.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.adapter.GenericViewModelDiffCallback
import com.dralanor.trikot.viewmodels.adapter.LifecycleAdapter

abstract class GolfViewModelAdapter<T : ListItemViewModel>(
    lifecycleOwner: LifecycleOwner,
    diffCallback: DiffUtil.ItemCallback<T> = GenericViewModelDiffCallback(),
    private val layoutMapper: (item: T) -> Int,
    // data binding variable id of the list item
    private val viewModelVariableId: Int = 6
) : LifecycleAdapter<T, GolfViewHolder<out ViewDataBinding, T>>(lifecycleOwner, diffCallback) {
    override fun getItemViewType(position: Int): Int {
        // -1 stands for NO_POSITION, and onCreateViewHolder rejects it with an exception.
        return if (position != RecyclerView.NO_POSITION) {
            layoutMapper(getItem(position))
        } else {
            -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GolfViewHolder<out ViewDataBinding, T> {
        if (viewType == -1) {
            throw IllegalStateException("Invalid type")
        } else {
            // Since viewType is the layout id, it goes straight to inflate; a null binding is
            // rejected, and the id appears in the message.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false) ?: throw IllegalStateException("Invalid view type $viewType")
            return instantiateViewHolder(viewType, binding)
        }
    }

    abstract fun instantiateViewHolder(viewType: Int, binding: ViewDataBinding): GolfViewHolder<out ViewDataBinding, T>

    override fun onBindViewHolder(holder: GolfViewHolder<out ViewDataBinding, T>, position: Int) {
        holder.bind(getItem(position))
        super.onBindViewHolder(holder, position)
    }

    override fun onViewRecycled(holder: GolfViewHolder<out ViewDataBinding, T>) {
        super.onViewRecycled(holder)
        // Unbinding after the base recycle step removes the binding's listeners, so a pooled
        // holder stops reacting to the old item's view model.
        holder.unbind()
    }
}
