/*
 * A ValueAnimator that interpolates the given integers and applies each animated value as the
 * view's top margin.
 */
package ca.renbedor.app.common

import android.animation.ValueAnimator
import android.view.View
import com.dralanor.coffeeshop.extensions.setMarginTop

class MarginTopAnimator(view: View, vararg values: Int) : ValueAnimator() {

    init {
        setIntValues(*values)
        addUpdateListener { animator ->
            view.setMarginTop(animator.animatedValue as Int)
        }
    }
}
