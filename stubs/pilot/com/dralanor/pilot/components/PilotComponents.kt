// Stand-in for the missing pilot components library (written from this project's callers).
package com.dralanor.pilot.components

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * An image the app bundles; the PilotResources image provider turns it into a painter.
 */
interface PilotImageResource

/**
 * An image at [url], with [placeholder] shown while it loads, when it fails or when there is no url.
 */
data class PilotRemoteImage(val url: String?, val placeholder: PilotImageResource?)

/**
 * What accessibility services read for a component.
 */
data class PilotAccessibilityInfo(val label: String? = null, val hint: String? = null)

/**
 * A button's model: its [content], whether it is enabled, and the [action] a tap runs.
 */
open class PilotButton<C>(
    val content: StateFlow<C>,
    val isEnabled: StateFlow<Boolean> = MutableStateFlow(true),
    val accessibilityInfo: StateFlow<PilotAccessibilityInfo?> = MutableStateFlow(null),
    val action: () -> Unit = {}
)

/**
 * A switch's model: whether it [isOn], its [label], and what runs when the user flips it.
 */
open class PilotSwitch<T>(
    val isOn: StateFlow<Boolean>,
    val label: T,
    val onCheckedChange: (Boolean) -> Unit = {}
)
