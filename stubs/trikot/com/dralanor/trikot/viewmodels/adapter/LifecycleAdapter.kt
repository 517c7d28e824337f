// Stand-in for the missing trikot viewmodels library (written from this project's callers).
package com.dralanor.trikot.viewmodels.adapter

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dralanor.trikot.viewmodels.ListItemViewModel

/**
 * A list adapter whose view holders are lifecycle owners: resumed while attached to the window
 * (and the adapter's owner is resumed), stopped when detached, destroyed with the adapter's owner.
 */
abstract class LifecycleAdapter<T, VH : LifecycleAdapter.LifecycleViewHolder>(
    private val lifecycleOwner: LifecycleOwner,
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, VH>(diffCallback) {
    private val holders = LinkedHashSet<LifecycleViewHolder>()

    init {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                holders.toList().forEach { it.destroy() }
                holders.clear()
            }
        })
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holders.add(holder)
        holder.create()
    }

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        holders.add(holder)
        holder.attach(lifecycleOwner.lifecycle.currentState)
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        super.onViewDetachedFromWindow(holder)
        holder.detach()
    }

    /**
     * A view holder with its own lifecycle.
     */
    abstract class LifecycleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LifecycleOwner {
        private val registry = LifecycleRegistry(this)

        override val lifecycle: Lifecycle get() = registry

        internal fun create() {
            if (registry.currentState == Lifecycle.State.INITIALIZED) registry.currentState = Lifecycle.State.CREATED
        }

        internal fun attach(ownerState: Lifecycle.State) {
            if (registry.currentState == Lifecycle.State.DESTROYED || ownerState == Lifecycle.State.DESTROYED) return
            registry.currentState = minOf(ownerState, Lifecycle.State.RESUMED).coerceAtLeast(Lifecycle.State.CREATED)
            onAttach()
        }

        /**
         * Called when the view is attached to the window outside of a LifecycleAdapter: the holder
         * resumes.
         */
        fun attach() = attach(Lifecycle.State.RESUMED)

        fun detach() {
            if (registry.currentState == Lifecycle.State.DESTROYED) return
            registry.currentState = Lifecycle.State.CREATED
            onDetach()
        }

        internal fun destroy() {
            if (registry.currentState == Lifecycle.State.INITIALIZED || registry.currentState == Lifecycle.State.DESTROYED) return
            registry.currentState = Lifecycle.State.DESTROYED
        }

        /**
         * Called when the view is attached to the window.
         */
        open fun onAttach() {}

        /**
         * Called when the view is detached from the window.
         */
        open fun onDetach() {}
    }
}

/**
 * Treats every item as new, so the list always rebinds.
 */
open class NoDiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = false

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = false
}

/**
 * Compares list elements by comparableId, then by haveTheSameContent.
 */
class GenericViewModelDiffCallback<T : ListItemViewModel> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem.comparableId == newItem.comparableId

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem.haveTheSameContent(newItem)
}
