package ca.renbedor.app.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.view.children
import androidx.viewpager.widget.ViewPager

class TallestChildHeightViewPager : ViewPager        // Sizes the pager to the height of its tallest child measured so far
{
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)

    // Never shrinks: once a taller child is seen, the pager keeps that height for later measures.
    private var biggestHeight = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        children.forEach {
            // Children are measured with an unspecified height so each reports its natural height,
            // not one limited by the pager.
            it.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            if (it.measuredHeight > biggestHeight) biggestHeight = it.measuredHeight
        }

        // Falls back to the parent's spec until some child has a nonzero height.
        if (biggestHeight == 0) super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        else super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(biggestHeight, MeasureSpec.EXACTLY))
    }

    // Never intercepting means swipes between pages are not handled by the pager itself.
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean   //return false so the click flows down to its cusomized cell
    { return false }

    override fun onTouchEvent(ev: MotionEvent?): Boolean   //return false so the click flows down to its cusomized cell
    { return false }
}
