/*
 * Shows items of any type, each inflated from the layout id that layoutMapper returns for it. That
 * id serves as the RecyclerView view type. onCreateViewHolder inflates it through data binding,
 * and subclasses can override instantiateViewHolder to supply their own holder. Binding, window
 * attach and window detach are passed on to the holder.
 */
package ca.renbedor.app.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

@Deprecated("Use ViewModelAdapter")
open class GenericDataBindingAdapter<T: Any>(
    diffCallback: DiffUtil.ItemCallback<T> = DefaultDiffUtilCallback<T>(),
    private val layoutMapper: (T) -> Int): ListAdapter<T, GenericDataBindingViewHolder<T>>(diffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, @LayoutRes viewType: Int): GenericDataBindingViewHolder<T> {
        // NO_ID is -1L. getItemViewType returns -1 only for position -1, and that type is rejected
        // here.
        if (viewType == RecyclerView.NO_ID.toInt()) {
            throw IllegalStateException("Invalid type")
        }

        // inflate returns null for a layout that is not a data-binding layout. The exception then
        // names the id.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false)
            ?: throw IllegalStateException("Invalid view type $viewType")
        return instantiateViewHolder(binding)
    }

    /**
     * Hook for subclasses that need a holder class other than the generic one.
     */
    protected open fun instantiateViewHolder(binding: ViewDataBinding): GenericDataBindingViewHolder<T> {
        return GenericDataBindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: GenericDataBindingViewHolder<T>,
        position: Int
    ) {
        holder.bind(getItem(position))
    }

    override fun onViewDetachedFromWindow(holder: GenericDataBindingViewHolder<T>) {
        super.onViewDetachedFromWindow(holder)
        // Lets the holder react when its view leaves the window. attach below is the counterpart.
        holder.detach()
    }

    override fun onViewAttachedToWindow(holder: GenericDataBindingViewHolder<T>) {
        super.onViewAttachedToWindow(holder)
        holder.attach()
    }

    override fun getItemViewType(position: Int): Int {
        return if (position != RecyclerView.NO_ID.toInt()) layoutMapper(getItem(position)) else RecyclerView.NO_ID.toInt()
    }
}
