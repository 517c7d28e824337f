/*
 * Shows a mixed list of section headers and selectable filters in a RecyclerView, choosing a
 * layout by view type: 0 for headers and 1 for filters. Callers fill the public items list and
 * notify the adapter themselves. Each filter row is bound with a SelectionChangeListener for its
 * position, which rewrites that entry and passes on to the optional listener whether any filter is
 * selected.
 */
package com.garmelia.android.rulesofgolf.common.presentation.videofilter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.inflaterFor
import app.databinding.CheckableItemBinding
import app.databinding.LabelRowBinding2
import app.ui2.ItemViewHolder

class FilterAdapter(
        val listener: ((Boolean) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shared state that the activity and SelectionChangeListener edit directly; changing it does
     * not refresh the view until a notify call is made.
     */
    val items: MutableList<FilterItem> = mutableListOf()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder = when (viewType) {
        // View type 0 comes from getItemViewType for headers; every other type gets a checkable
        // filter row.
        0 -> HeaderViewHolder(LabelRowBinding2.inflate(parent.inflaterFor(), parent, false))
        else -> FilterViewHolder(CheckableItemBinding.inflate(parent.inflaterFor(), parent, false))
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is FilterItem.Filter -> 1
            is FilterItem.Header -> 0
        }
    }

    override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
    ) {
        // Both holder types extend ItemViewHolder, so this cast holds for any holder this adapter
        // creates.
        val itemHolder = holder as ItemViewHolder
        val item = items[position]
        when (item) {
            is FilterItem.Filter -> (itemHolder as? FilterViewHolder)?.bind(item, SelectionChangeListener(this, position, item))
            is FilterItem.Header -> (itemHolder as? HeaderViewHolder)?.binding?.labelTextView?.text = item.text
        }
    }
}
