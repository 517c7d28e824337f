/*
 * Tells RecyclerView's DiffUtil whether two list entries are the same item and whether their shown
 * content changed, so a ListAdapter can apply small updates instead of a full redraw. List items
 * use their own comparison methods. Buttons and labels are compared by the text their publishers
 * hold at that moment, read through a one-shot subscription. Any other pair of types counts as
 * different.
 */
package ca.renbedor.app.common.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import org.reactivestreams.Publisher

open class DefaultDiffUtilCallback<T: Any>: DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        // If both references are the same object, it is the same item, whatever its type.
        if (oldItem === newItem) {
            return true
        } else if (oldItem is ListItemViewModel && newItem is ListItemViewModel) {
            return oldItem.isTheSame(newItem)
        } else if (oldItem is ButtonViewModel && newItem is ButtonViewModel) {
            return oldItem.text.get() == newItem.text.get()
        } else if (oldItem is LabelViewModel && newItem is LabelViewModel) {
            return oldItem.text.get() == newItem.text.get()
        }

        // Unmatched types count as different items, so DiffUtil removes the old one and inserts
        // the new one.
        return false
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        if (oldItem is ListItemViewModel && newItem is ListItemViewModel) {
            return oldItem.haveTheSameContent(newItem)
        } else if (oldItem is ButtonViewModel && newItem is ButtonViewModel) {
            return (oldItem as LabelViewModel).text.get() == (newItem as LabelViewModel).text.get()
        } else if (oldItem is LabelViewModel && newItem is LabelViewModel) {
            return (oldItem as LabelViewModel).text.get() == (newItem as LabelViewModel).text.get()
        }

        // Unmatched types always count as changed, so they are rebound on every list update.
        return false
    }

    // Reads the value the publisher emits synchronously on subscription, if any
    private fun <V: Any>Publisher<V>.get(): V? {
        var element: V? = null
        val manager = CancellableManager()

        // Only values delivered while subscribe runs are captured, so a publisher that emits later
        // yields null. Two null texts compare equal.
        subscribe(manager) {
            element = it
        }
        manager.cancel()

        return element
    }
}
