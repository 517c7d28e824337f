/*
 * Gives each promotional page its own lifecycle, so LiveData bindings in its layout stay active
 * only between bind and unbind. bind moves the registry to STARTED and unbind moves it to
 * DESTROYED. Each transition is guarded, so repeated calls are no-ops.
 */
package ca.renbedor.app.promotional

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import ca.renbedor.app.databinding.PromotionalDialogItemBinding
import ca.renbedor.app.viewmodels.dialog.PromotionalPageViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

class PromotionDialogItemViewHolder(val binding: PromotionalDialogItemBinding) : LifecycleOwner {
    private val lifecycleRegistry = LifecycleRegistry(this)

    init {
        // Data-bound LiveData in the layout observes this registry rather than the host's
        // lifecycle.
        binding.lifecycleOwner = this
        // 3 is the generated data binding variable id
        binding.setVariable(3, LifecycleOwnerWrapper(owner = this))
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    fun bind(viewModel: PromotionalPageViewModel) {
        binding.viewModel = viewModel
        binding.executePendingBindings()

        // Rebinding a page that is already started only swaps the view model and does not replay
        // lifecycle events.
        if (lifecycleRegistry.currentState != Lifecycle.State.STARTED) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            // Re-evaluates every binding expression now that the observers are active.
            binding.invalidateAll()
        }
    }

    fun unbind() {
        binding.unbind()
        // Stops a second unbind, such as destroyItem followed by onDestroy, from sending stop and
        // destroy events again.
        if (lifecycleRegistry.currentState != Lifecycle.State.DESTROYED) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        }
    }
}
