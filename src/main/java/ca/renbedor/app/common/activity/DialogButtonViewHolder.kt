/*
 * View holder for a data-bound dialog button row that is also a LifecycleOwner backed by its own
 * LifecycleRegistry.
 */
package ca.renbedor.app.common.activity

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

open class DialogButtonViewHolder<T>(
    private val binding: ViewDataBinding
) : RecyclerView.ViewHolder(binding.root), LifecycleOwner {
    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle = lifecycleRegistry

    open fun bind(viewModel: T) {
        // Data binding variable id 6 is the view model
        binding.setVariable(6, viewModel)
        // Applies the new view model immediately rather than on the next frame, so a recycled row
        // never shows the previous item's values.
        binding.executePendingBindings()
    }

    fun unbind() {
        binding.unbind()
    }
}
