// Stand-in for indicator-fast-scroll's FastScrollerView: a column of the list's indicators; touching one scrolls the RecyclerView to its first item.
package com.reddit.indicatorfastscroll

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FastScrollerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private var recyclerView: RecyclerView? = null
    private var getItemIndicator: (Int) -> FastScrollItemIndicator? = { null }

    /** Each indicator shown, with the first adapter position that has it. */
    var itemIndicatorsWithPositions: List<Pair<FastScrollItemIndicator, Int>> = emptyList()
        private set

    /** Told the indicator under the finger while touching, and null when the finger lifts. */
    internal val selectionListeners = mutableListOf<(FastScrollItemIndicator?) -> Unit>()

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = bindIndicators()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = bindIndicators()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = bindIndicators()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = bindIndicators()
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = bindIndicators()
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }

    fun setupWithRecyclerView(
        recyclerView: RecyclerView,
        getItemIndicator: (Int) -> FastScrollItemIndicator?,
    ) {
        this.recyclerView = recyclerView
        this.getItemIndicator = getItemIndicator
        recyclerView.adapter?.registerAdapterDataObserver(dataObserver)
        bindIndicators()
    }

    private fun bindIndicators() {
        val adapter = recyclerView?.adapter
        val seen = LinkedHashMap<FastScrollItemIndicator, Int>()
        if (adapter != null) {
            for (position in 0 until adapter.itemCount) {
                val indicator = getItemIndicator(position) ?: continue
                if (indicator !in seen) seen[indicator] = position
            }
        }
        itemIndicatorsWithPositions = seen.toList()
        removeAllViews()
        itemIndicatorsWithPositions.forEach { (indicator, _) ->
            addView(TextView(context).apply {
                gravity = Gravity.CENTER
                text = (indicator as FastScrollItemIndicator.Text).text
            })
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (itemIndicatorsWithPositions.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val index = indexAt(event.y)
                val (indicator, position) = itemIndicatorsWithPositions[index]
                scrollTo(position)
                selectionListeners.forEach { it(indicator) }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                selectionListeners.forEach { it(null) }
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun indexAt(y: Float): Int {
        val child = (0 until childCount).firstOrNull { y < getChildAt(it).bottom } ?: (childCount - 1)
        return child.coerceIn(0, itemIndicatorsWithPositions.lastIndex)
    }

    private fun scrollTo(position: Int) {
        val list = recyclerView ?: return
        list.stopScroll()
        (list.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
            ?: list.scrollToPosition(position)
    }
}
