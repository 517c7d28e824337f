/*
 * The like list screen's contract, implemented by LikeListViewModelImpl and built through the view
 * model factory.
 */
package ca.renbedor.app.vmd.likelist

import ca.renbedor.app.vmd.common.VMDBaseViewModel
import ca.renbedor.app.vmd.golferlist.GolferListTabItem
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent

/**
 * The golfers who liked a score or a post, under a title with a close button.
 */
interface LikeListViewModel : VMDBaseViewModel {
    val title: VMDTextViewModel
    val closeButton: VMDButtonViewModel<VMDImageContent>
    /**
     * One row per liker, or the loading rows, or a single error row while the list can't be shown.
     */
    val items: VMDListViewModel<GolferListTabItem>
}
