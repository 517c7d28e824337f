/*
 * Describes the handicap history screen as a stream of graph points, a title, close and filter
 * buttons, and separate loading, content, empty and error views whose visibility the controller
 * derives from one data stream.
 */
package ca.renbedor.app.viewmodels.profile.handicaphistory

import ca.renbedor.app.usecase.member.handicaphistory.HandicapHistoryGraphDataPoint
import ca.renbedor.app.viewmodels.common.EmptyViewViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

interface MemberHandicapHistoryViewModel : ViewModel {
    val graphData: Publisher<List<HandicapHistoryGraphDataPoint>>
    val closeButton: ButtonViewModel
    val title: LabelViewModel
    val filterButton: ButtonViewModel
    val emptyViewModel: EmptyViewViewModel
    val errorViewModel: EmptyViewViewModel
    /**
     * Loading and content are plain view models, so only shared properties such as hidden are set
     * on them.
     */
    val loadingViewModel: ViewModel
    val contentViewModel: ViewModel
    val handicapCalculationNote: LabelViewModel
}
