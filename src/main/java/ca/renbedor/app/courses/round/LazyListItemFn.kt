/*
 * A composable callback that draws one lazy list row from its item scope and index.
 */
package ca.renbedor.app.courses.round

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * The content of a lazy list's rows, drawn by index in the list's item scope.
 */
internal interface LazyListItemFn {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int)
}
