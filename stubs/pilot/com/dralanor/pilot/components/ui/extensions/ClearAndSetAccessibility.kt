// Stand-in for the missing pilot components library (written from this project's callers).
package com.dralanor.pilot.components.ui.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.stateDescription
import com.dralanor.pilot.components.PilotAccessibilityInfo

/**
 * Replaces the semantics of the element and its children with [info] (no change when null).
 */
fun Modifier.clearAndSetAccessibility(info: PilotAccessibilityInfo?): Modifier =
    if (info == null) {
        this
    } else {
        this.clearAndSetSemantics {
            info.label?.let { contentDescription = it }
            info.hint?.let { stateDescription = it }
        }
    }
