/*
 * Moves a ViewPager to a target page over a chosen duration and interpolator. A ValueAnimator
 * drives a fake drag rather than the pager's own scroll.
 */
package ca.renbedor.app.common.extension

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.viewpager.widget.ViewPager

fun ViewPager.setCurrentItem(item: Int, duration: Long, interpolator: TimeInterpolator = LinearInterpolator(), pagePxWidth: Int = width) {
    // The total drag is one page width per page step. For example, width 1080 going from item 1 to
    // 3 animates 0 to 2160, and moving to an earlier page gives a negative range.
    ValueAnimator.ofInt(0, pagePxWidth * (item - currentItem)).apply {
        var previousValue = 0
        addUpdateListener {
            val currentValue = it.animatedValue as Int
            // Only the change since the last frame is dragged. It is negated because moving to a
            // later page drags the content leftward.
            val currentPxToDrag = (currentValue - previousValue).toFloat()
            fakeDragBy(-currentPxToDrag)
            previousValue = currentValue
        }
        // The fake drag opens on start and closes on end, so every fakeDragBy call falls inside
        // it.
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                beginFakeDrag()
            }
            override fun onAnimationEnd(animation: Animator) {
                endFakeDrag()
            }
        })
        this.interpolator = interpolator
        this.duration = duration
    }.start()
}
