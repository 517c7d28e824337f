package ca.renbedor.app.common.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dralanor.coffeeshop.extensions.dpToPx

/**
 * Interpolate the between [initialValue] and [finalValue] using the vertical scroll value of
 * [scrollState] with an offset of [initialScrollValueDp].
 * [endScrollValueDp] is the vertical scroll state value from which the function will (always)
 * return [finalValue].
 * If [interpolate] is false, the function will return either [initialValue] or [finalValue].
 */
fun interpolateAnimationValueWithScrolling(
    scrollState: ScrollState,
    endScrollValueDp: Float,
    initialValue: Float,
    finalValue: Float,
    initialScrollValueDp: Dp = 0.dp,
    interpolate: Boolean = true,
): Float {
    // Until the scroll passes the initial offset the start value is returned, whatever the other
    // arguments are.
    return if (initialScrollValueDp.value.dpToPx >= scrollState.value) {
        initialValue
    } else {
        // The factor is measured from scroll zero, not from the offset, and is capped at 1. With
        // endScrollValueDp 100 at density 2 and scroll 100 px, the factor is 0.5.
        val interpolationFactor: Float =
            (scrollState.value / endScrollValueDp.dpToPx).coerceAtMost(1.0f)

        if (interpolate) {
            initialValue + (interpolationFactor * (finalValue - initialValue))
        } else {
            // Without interpolation the value switches only once the end scroll value is reached.
            if (interpolationFactor == 1.0f) {
                finalValue
            } else {
                initialValue
            }
        }
    }
}
