/*
 * Hosts the profile tab bar as a lazy grid item by passing the whole profile view model to Tabs.
 */
package ca.renbedor.app.profile

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import ca.renbedor.app.vmd.profile.ProfileViewModel

class ScrollingContentTabs(val viewModel: ProfileViewModel) {
    @Composable
    operator fun LazyGridItemScope.invoke() {
        Tabs(viewModel)
    }

}
