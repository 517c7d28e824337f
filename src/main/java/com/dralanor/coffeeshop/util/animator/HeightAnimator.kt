package com.dralanor.coffeeshop.util.animator

import android.animation.ValueAnimator
import android.view.View
import com.dralanor.coffeeshop.extensions.setHeight

/**
 * Animates a view's layout height from one pixel value to another; the view is updated on every
 * animation frame.
 */
class HeightAnimator(view: View, from: Int, to: Int) : ValueAnimator() {

    init {
        setIntValues(from, to)
        addUpdateListener { animator ->
            view.setHeight(animator.animatedValue as Int)
        }
    }
}
