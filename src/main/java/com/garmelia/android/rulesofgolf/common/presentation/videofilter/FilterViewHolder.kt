/*
 * Binds one filter row by showing its title, its video count and its checkbox state. A click asks
 * the listener to flip the selection. The checkbox is not changed here; it changes when the
 * adapter rebinds the updated item.
 */
package com.garmelia.android.rulesofgolf.common.presentation.videofilter

import app.databinding.CheckableItemBinding
import app.ui2.ItemViewHolder

class FilterViewHolder(val binding: CheckableItemBinding) : ItemViewHolder(binding.root) {
    fun bind(item: FilterItem.Filter, listener: ((Boolean) -> Unit)?) {
        binding.run {
            titleTextView.text = item.text
            subtitleTextView.text = item.count.toString()
            checkBox.isChecked = item.isSelected
            root.run {
                // Filters without any videos cannot be toggled.
                if (item.count != 0) {
                    // Passes the opposite of the bound state, so each tap toggles the selection.
                    setOnClickListener { listener?.invoke(!item.isSelected) }
                } else {
                    // Holders are recycled, so the listener is cleared to stop a previous row's
                    // click handler from remaining.
                    setOnClickListener(null)
                }

            }
        }
    }
}
