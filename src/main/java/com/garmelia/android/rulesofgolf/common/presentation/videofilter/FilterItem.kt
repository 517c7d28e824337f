/*
 * Models the rows of the filter list: either a header label, or a filter with its text, video
 * count, selection state and kind.
 */
package com.garmelia.android.rulesofgolf.common.presentation.videofilter

sealed class FilterItem {
    /**
     * Immutable, so a selection change swaps in a copy rather than editing the row.
     */
    data class Filter(val text: String,
                      val count: Int,
                      val isSelected: Boolean,
                      val type: FilterType) : FilterItem() {
        enum class FilterType {
            CATEGORY, AREA
        }
    }

    data class Header(val text: String) : FilterItem()
}
