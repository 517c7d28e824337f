/*
 * Supplies ViewPager pages built from a list of view models, each page backed by its own
 * lifecycle-owning holder. instantiateItem binds a new holder and records it. destroyItem finds
 * that holder by its root view, unbinds it and forgets it. onDestroy unbinds every holder still
 * recorded, but leaves the list and the views in place.
 */
package ca.renbedor.app.promotional

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import ca.renbedor.app.databinding.PromotionalDialogItemBinding
import ca.renbedor.app.viewmodels.dialog.PromotionalPageViewModel

class PromotionalDialogAdapter(private val context: Context, private val items: List<PromotionalPageViewModel>) : PagerAdapter() {

    /**
     * Holds only the pages that are instantiated and not yet destroyed.
     */
    private val viewHolders = mutableListOf<PromotionDialogItemViewHolder>()

    override fun getCount(): Int = items.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = PromotionalDialogItemBinding.inflate(LayoutInflater.from(context), container, false)
        val viewHolder = PromotionDialogItemViewHolder(binding = binding)
        viewHolder.bind(items[position])
        viewHolders.add(viewHolder)
        container.addView(binding.root)
        // The root view serves as the page key, so isViewFromObject can compare by identity.
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        // holders are appended in instantiation order, so look the page up by its view
        val viewHolder = viewHolders.firstOrNull { it.binding.root === view } ?: return
        with(viewHolder) {
            unbind()
            container.removeView(binding.root)
        }
        viewHolders.remove(viewHolder)
    }

    fun onDestroy() {
        viewHolders.forEach {
            it.unbind()
        }
    }

    /**
     * Identity works here because instantiateItem returns the very view it added.
     */
    override fun isViewFromObject(view: View, objectAny: Any): Boolean = view === objectAny
}
