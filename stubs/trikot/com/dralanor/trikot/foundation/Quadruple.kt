// Stand-in for the missing com.dralanor.trikot library (foundation), written from this project's callers.
package com.dralanor.trikot.foundation

/**
 * Four values together, destructured like [Triple].
 */
data class Quadruple<out A, out B, out C, out D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D
)
