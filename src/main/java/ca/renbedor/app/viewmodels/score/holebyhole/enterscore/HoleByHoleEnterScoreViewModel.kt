/*
 * Exposes two labels, two buttons and a Reactive Streams publisher of stats page view models for a
 * view to bind to.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.enterscore

import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleStatsPageViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

interface HoleByHoleEnterScoreViewModel : ViewModel {
    val title: LabelViewModel
    val closeButton: ButtonViewModel
    val holeData: LabelViewModel
    val actionButton: ButtonViewModel
    /**
     * Delivered as a Publisher, so a view must subscribe and may receive new stats pages over
     * time.
     */
    val stats: Publisher<HoleByHoleStatsPageViewModel>
}
