package com.dralanor.compose.utils

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Empty vertical space of the given height.
 */
@Composable
fun SpacerVertical(height: Dp) {
    Spacer(modifier = Modifier.height(height))
}

/**
 * Empty horizontal space of the given width.
 */
@Composable
fun SpacerHorizontal(width: Dp) {
    Spacer(modifier = Modifier.width(width))
}

/**
 * Takes all the width left in the row, pushing what follows to the end.
 */
@Composable
fun RowScope.SpacerFill() {
    Spacer(modifier = Modifier.weight(1f))
}

/**
 * Takes all the height left in the column, pushing what follows to the bottom.
 */
@Composable
fun ColumnScope.SpacerFill() {
    Spacer(modifier = Modifier.weight(1f))
}
