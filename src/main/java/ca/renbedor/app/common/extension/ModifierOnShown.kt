/*
 * Fires a callback once, after a delay, following the element's first layout.
 */
package ca.renbedor.app.common.extension

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onGloballyPositioned

/**
 * Calls onShown once, delayMillis after the element is first laid out on screen.
 */
fun Modifier.onShown(delayMillis: Long, onShown: () -> Unit): Modifier = composed {
    // A remembered array, not state, so setting the flag causes no recomposition. It starts over
    // if the element leaves composition and comes back.
    val shown = remember { booleanArrayOf(false) }
    onGloballyPositioned {
        if (!shown[0]) {
            shown[0] = true
            // Posted to the main looper and never cancelled, so it runs even if the element is
            // removed before the delay ends.
            Handler(Looper.getMainLooper()).postDelayed(onShown, delayMillis)
        }
    }
}
