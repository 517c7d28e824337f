/*
 * Converts between dp and pixels using the system display density. The Int forms round to the
 * nearest whole value: for example, 3 dp at density 2.75 is 8.25, which becomes 8 px.
 */
package com.dralanor.coffeeshop.extensions

import android.content.res.Resources

/**
 * Density of the device's display (pixels per dp). Read from the system resources, so no context
 * is needed.
 */
private val density: Float
    get() = Resources.getSystem().displayMetrics.density

/**
 * This value in dp, converted to pixels (rounded to the nearest pixel).
 */
val Int.dpToPx: Int
    get() = Math.round(this * density)

/**
 * This value in dp, converted to pixels.
 */
val Float.dpToPx: Float
    get() = this * density

/**
 * This value in pixels, converted to dp (rounded to the nearest dp).
 */
val Int.pxToDp: Int
    get() = Math.round(this / density)

/**
 * This value in pixels, converted to dp.
 */
val Float.pxToDp: Float
    get() = this / density

/**
 * Also true for negative odd numbers, since % keeps the sign: -3 % 2 is -1, not 0.
 */
fun Int.isOdd(): Boolean = this % 2 != 0
