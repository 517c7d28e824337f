/*
 * Binds one list-item view model into a data-binding layout and makes the holder itself the
 * binding's lifecycle owner. unbind releases the binding, and a reattach after a detach
 * reevaluates every binding expression.
 */
package ca.renbedor.app.common.adapter

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.adapter.LifecycleAdapter

open class GolfViewHolder<V : ViewDataBinding, T : ListItemViewModel>(
    val binding: V
) : LifecycleAdapter.LifecycleViewHolder(binding.root), LifecycleOwner {
    private var detached = false

    init {
        binding.lifecycleOwner = this
        // data binding variable id of the lifecycle owner wrapper
        binding.setVariable(3, LifecycleOwnerWrapper(this))
    }

    open fun bind(viewModel: T) {
        // data binding variable id of the list item
        binding.setVariable(6, viewModel)
        // Runs the bindings now instead of on the next frame, so the view shows the new item right
        // away.
        binding.executePendingBindings()
    }

    fun unbind() {
        binding.unbind()
    }

    override fun onAttach() {
        super.onAttach()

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
