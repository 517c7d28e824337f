/*
 * Passes each emitted tab index to whichever golfer list view model the State holds at that
 * moment.
 */
package ca.renbedor.app.golfers

import androidx.compose.runtime.State
import ca.renbedor.app.vmd.golferlist.GolferListViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class TabIndexCollector(private val viewModelState: State<GolferListViewModel>): FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        viewModelState.value.updateSelectedTabIndex(value)
    }
}
