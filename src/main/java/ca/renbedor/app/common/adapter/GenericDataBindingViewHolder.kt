/*
 * Deprecated data-binding view holder that refreshes its layout after a detach: onDetach sets a
 * flag, and the next onAttach clears it.
 */
package ca.renbedor.app.common.adapter

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.dralanor.trikot.viewmodels.adapter.LifecycleAdapter

@Deprecated("Use ViewModelAdapter")
open class GenericDataBindingViewHolder<T>(private val binding: ViewDataBinding) : LifecycleAdapter.LifecycleViewHolder(binding.root), LifecycleOwner {
    private var detached = false

    open fun bind(item: T) {
    }

    override fun onAttach() {
        super.onAttach()

        // Only a reattach that follows a detach calls invalidateAll, so the first attach does no
        // extra work.
        if (detached) {
            binding.invalidateAll()
            detached = false
        }
    }

    override fun onDetach() {
        super.onDetach()

        detached = true
    }
}
