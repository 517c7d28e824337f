/*
 * Applies a shimmer placeholder effect whose animation repeats forever, each cycle waiting 500 ms
 * and then sweeping linearly for 400 ms before restarting.
 */
package ca.renbedor.app.common.extension

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.defaultShimmerTheme
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

/**
 * composed lets rememberShimmer run in composition, so each element using this modifier keeps its
 * own remembered shimmer.
 */
fun Modifier.shimmer() = composed {
    shimmer(
        rememberShimmer(
            shimmerBounds = ShimmerBounds.View,
            theme = defaultShimmerTheme.copy(
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = 400,
                        delayMillis = 500,
                        easing = LinearEasing
                    ),
                    repeatMode = RepeatMode.Restart
                )
            )
        )
    )
}
