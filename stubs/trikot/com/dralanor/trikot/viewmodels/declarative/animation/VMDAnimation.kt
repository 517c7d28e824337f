// Stand-in for the missing trikot viewmodels-declarative library (written from this project's callers).
package com.dralanor.trikot.viewmodels.declarative.animation

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * How a view animates a property change.
 */
sealed class VMDAnimation {
    data class Tween(val duration: Duration = 300.milliseconds) : VMDAnimation()
    data class Spring(val dampingRatio: Float = 1f, val stiffness: Float = 1500f) : VMDAnimation()
}

private val animationInProgress = ThreadLocal<VMDAnimation?>()

internal fun currentAnimation(): VMDAnimation? = animationInProgress.get()

/**
 * Runs [block]; the published properties it changes carry [animation] to their observers.
 */
fun withAnimation(animation: VMDAnimation, block: () -> Unit) {
    val previous = animationInProgress.get()
    animationInProgress.set(animation)
    try {
        block()
    } finally {
        animationInProgress.set(previous)
    }
}
