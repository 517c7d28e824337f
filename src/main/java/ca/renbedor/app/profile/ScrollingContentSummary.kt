/*
 * Renders the profile summary as a lazy grid item that drifts with a parallax effect. The drift
 * comes from two mutable refs shared with the caller.
 */
package ca.renbedor.app.profile

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import ca.renbedor.app.vmd.profile.ProfileViewModel
import kotlin.jvm.internal.Ref

class ScrollingContentSummary(val viewModel: ProfileViewModel, val scrolledY: Ref.FloatRef, val lazyState: LazyGridState, val previousOffset: Ref.IntRef) {
    @Composable
    operator fun LazyGridItemScope.invoke() {
        ProfileSummary(
            // Parallax: the summary moves at half the scroll speed
            modifier = Modifier.graphicsLayer {
                // Adds the change in scroll offset since the last pass. For example, an offset
                // going from 40 to 100 adds 60 to the running total.
                scrolledY.element += (lazyState.firstVisibleItemScrollOffset - previousOffset.element)
                translationY = scrolledY.element * 0.5f
                // The offset is stored only after use, so the next pass computes a delta from this
                // one rather than from zero.
                previousOffset.element = lazyState.firstVisibleItemScrollOffset
            },
            viewModel.summary,
            viewModel.closeButton != null,
        )
    }
}
