// Stand-in for the missing pilot components library (written from this project's callers).
package com.dralanor.pilot.components.content

import com.dralanor.pilot.components.PilotImageResource

/**
 * A bundled image as a component's content.
 */
open class PilotLocalImageContent(
    val imageResource: PilotImageResource,
    val contentDescription: String? = null
)

/**
 * A text with an optional image as a component's content.
 */
open class PilotTextImageContent(
    val text: String,
    val image: PilotLocalImageContent? = null
)
