/*
 * Gates both touch paths on a single flag. When canScroll is false, touches never reach
 * ViewPager's handling, so swipes do nothing.
 */
package com.dranotix.tickets.customui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A view pager whose pages can be kept from moving under the finger ([setCanScroll] false); its
 * pages still change from code.
 */
class TmxStickyViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var canScroll = true

    fun setCanScroll(canScroll: Boolean) {
        this.canScroll = canScroll
    }

    /**
     * Returning false leaves touches to the child views, so page content stays tappable while
     * paging is locked.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = canScroll && super.onInterceptTouchEvent(event)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = canScroll && super.onTouchEvent(event)
}
