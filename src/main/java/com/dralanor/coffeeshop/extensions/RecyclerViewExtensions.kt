/*
 * Extension helpers for a RecyclerView: adding a divider, clearing decorations, scrolling,
 * toggling change animations, and visiting the items on screen through a ListAdapter with a
 * LinearLayoutManager.
 */
package com.dralanor.coffeeshop.extensions

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import ca.renbedor.app.helper.extensions.multiLet

fun RecyclerView.addSimpleDrawableDivider(@DrawableRes drawableResId: Int, orientation: Int = DividerItemDecoration.VERTICAL) {
    addItemDecoration(
        DividerItemDecoration(context, orientation).apply {
            // When resDrawable returns null, setDrawable is skipped and the decoration keeps its
            // default divider drawable.
            setDrawable(resDrawable(drawableResId) ?: return@apply)
        }
    )
}

fun RecyclerView.resetScrollPosition() {
    scrollToPosition(0)
}

fun RecyclerView.removeAllItemDecorators() {
    // Removing index 0 on every pass works because the remaining decorations shift down after each
    // removal.
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}

fun <T> RecyclerView.forEachVisibleItem(function: (T) -> Unit) {
    (adapter as? ListAdapter<T, *>).multiLet(layoutManager as? LinearLayoutManager) { safeAdapter, safeLayoutManager ->
        for (i in safeLayoutManager.findFirstVisibleItemPosition()..safeLayoutManager.findLastVisibleItemPosition()) {
            // With no visible rows both positions are RecyclerView.NO_POSITION (-1), so the range
            // is -1..-1 and this check skips it.
            if (i < 0) continue

            function(safeAdapter.currentList[i] ?: continue)
        }
    }
}

var RecyclerView.supportsChangeAnimation: Boolean
    get() {
        // Reads false when the animator is null or not a SimpleItemAnimator, and in that case the
        // setter has no effect.
        return (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations ?: false
    }
    set(value) {
        (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = value
    }

fun RecyclerView.smoothScrollToPositionSnapToEnd(position: Int) {
    val smoothScroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            // SNAP_TO_END lines up the target's bottom edge with the list's bottom edge during
            // vertical scrolling.
            return SNAP_TO_END
        }
    }

    smoothScroller.targetPosition = position
    // Nothing scrolls when no layout manager is attached.
    layoutManager?.startSmoothScroll(smoothScroller)
}
