/*
 * Declares what the order-food menu screen exposes to its view on top of the base view model: a
 * title text, an image-only close button, and a list of rows.
 */
package ca.renbedor.app.vmd.competition.orderfood

import ca.renbedor.app.vmd.common.VMDBaseViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent

interface CompetitionRootOrderFoodViewModel : VMDBaseViewModel {
    val title: VMDTextViewModel
    val closeButton: VMDButtonViewModel<VMDImageContent>
    /**
     * Each row carries its own click callback, so the list needs no separate selection handler.
     */
    val items: VMDListViewModel<CompetitionRootOrderFoodRowContent>
}
