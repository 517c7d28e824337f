package com.dralanor.compose.utils

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

/**
 * Shape with the two top corners rounded to the given radius and square bottom corners.
 */
fun RoundedCornerShapeTop(radius: Dp): RoundedCornerShape =
    RoundedCornerShape(topStart = radius, topEnd = radius)
