/*
 * Wraps each DefaultItemAnimator animate call. After the base class has queued its animation, the
 * wrapper puts the custom interpolator on the view's property animator. Nothing else about the
 * animations changes, and each call still returns the base class's answer. When no interpolator is
 * set, the base behaviour is untouched.
 */
package ca.renbedor.app.common

import android.view.animation.Interpolator
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * DefaultItemAnimator whose add, remove, move and change animations use [animationInterpolator]
 * when one is set. The base class resets each view's interpolator when it queues an animation, so
 * it is set again right after.
 */
class RenbeDorDefaultItemAnimator : DefaultItemAnimator() {
    /**
     * Read on every animate call, so a change affects only animations queued afterwards; null
     * keeps the base interpolator.
     */
    var animationInterpolator: Interpolator? = null

    private fun interpolate(holder: RecyclerView.ViewHolder?, queued: Boolean): Boolean {
        // animate() returns the view's single ViewPropertyAnimator, the one the base class just
        // configured, so the queued animation picks up this interpolator.
        animationInterpolator?.let { interpolator -> holder?.itemView?.animate()?.interpolator = interpolator }
        // The base class's return value is passed through unchanged, because it tells RecyclerView
        // whether runPendingAnimations must be called.
        return queued
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean = interpolate(holder, super.animateAdd(holder))

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean = interpolate(holder, super.animateRemove(holder))

    override fun animateMove(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean =
        interpolate(holder, super.animateMove(holder, fromX, fromY, toX, toY))

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder?,
        fromLeft: Int,
        fromTop: Int,
        toLeft: Int,
        toTop: Int
    ): Boolean {
        val queued = super.animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop)
        // Both the outgoing and the incoming view get the interpolator. A null newHolder is
        // skipped by the safe calls in interpolate.
        interpolate(oldHolder, queued)
        return interpolate(newHolder, queued)
    }
}
