package ca.renbedor.app.common.compose

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

val competitionTabBarHeight = 64.dp

val primaryButtonHeight = 64.dp

val toolbarHeight = 56.dp

val detailPageHeaderHeight = 360.dp

val competitionPlayerDetailsHeaderHeight: Dp = 420.dp

val isKiosk = "store".lowercase().contains("kiosk")

// Kiosk builds render everything three times larger
fun Dp.flavorSizeScale(): Dp = if (isKiosk) this * 3f else this

/**
 * Call form of [isKiosk] and [Dp.flavorSizeScale] that the views use.
 */
@JvmName("isKioskFlavor")
fun isKiosk() = isKiosk

@JvmName("flavorSizeScaleOf")
fun flavorSizeScale(size: Dp): Dp = size.flavorSizeScale()

/**
 * For example, 10.dpScaled is 10.dp, or 30.dp when isKiosk is true.
 */
val Int.dpScaled: Dp
    get() = this.dp.flavorSizeScale()
