/*
 * Handles the toggle for one filter row. It replaces the item at its captured position with an
 * updated copy, refreshes that row, then tells the adapter's listener whether any filter is
 * selected.
 */
package com.garmelia.android.rulesofgolf.common.presentation.videofilter

class SelectionChangeListener(
        private val adapter: FilterAdapter,
        private val position: Int,
        private val item: FilterItem.Filter) : (Boolean) -> Unit {
    override fun invoke(currentStatus: Boolean) {
        // Relies on the list keeping the order it had when the row was bound.
        adapter.items[position] = item.copy(isSelected = currentStatus)
        adapter.notifyItemChanged(position)
        // Reports whether at least one filter is selected.
        adapter.listener?.invoke(adapter.items.filterIsInstance<FilterItem.Filter>().count { it.isSelected } != 0)
    }
}
