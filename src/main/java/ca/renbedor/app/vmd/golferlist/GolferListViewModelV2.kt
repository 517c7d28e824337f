/*
 * Exposes the golfer list screen's whole content as a single StateFlow.
 */
package ca.renbedor.app.vmd.golferlist

import ca.renbedor.app.vmd.common.VMDBaseViewModel

import kotlinx.coroutines.flow.StateFlow

interface GolferListViewModelV2 : VMDBaseViewModel {
    val content: StateFlow<GolferListContent>
}
