/*
 * Draws one lazy-grid cell by looking up the profile tab entry at the given index in the observed
 * list state and rendering it with ProfileTabContentItemView.
 */
package ca.renbedor.app.profile

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import ca.renbedor.app.vmd.common.StyleableListViewModel
import ca.renbedor.app.vmd.profile.ProfileTabContent

class ScrollingContentItem(
    private val itemsList: State<StyleableListViewModel<ProfileTabContent>>
) {
    @Composable
    fun LazyGridItemScope.Item(index: Int) {
        // Reading the State value here makes the cell recompose when the list changes; index must
        // lie within elements.
        val item = itemsList.value.elements[index]
        ProfileTabContentItemView(item, index)
    }
}
