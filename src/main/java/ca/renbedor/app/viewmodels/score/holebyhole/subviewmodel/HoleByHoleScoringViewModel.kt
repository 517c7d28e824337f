/*
 * Describes a pager of per-hole stats pages, plus a stream that asks the view to jump to a page
 * index.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel

import org.reactivestreams.Publisher

interface HoleByHoleScoringViewModel : ViewModel {

    val pages: ListViewModel<HoleByHoleStatsPageViewModel>
    val goToPageIndex: Publisher<Int>
    /**
     * startPage gives the index the pager opens on, and onPageChanged reports each later move.
     */
    fun startPage(): Int
    fun onPageChanged(newIndex: Int)
}
