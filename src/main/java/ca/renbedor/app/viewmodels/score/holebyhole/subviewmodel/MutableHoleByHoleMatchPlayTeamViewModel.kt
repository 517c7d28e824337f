/*
 * Mutable view model with settable defaults for one team in hole-by-hole match play, exposed
 * through HoleByHoleMatchPlayTeamViewModel.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

class MutableHoleByHoleMatchPlayTeamViewModel : MutableViewModel(), HoleByHoleMatchPlayTeamViewModel {
    /**
     * Publishers.never() means no selection value is ever emitted until a caller assigns another
     * publisher; the JvmName keeps this getter from clashing with isSelected() on the JVM.
     */
    var isSelected: Publisher<Boolean> = Publishers.never()
        @JvmName("getIsSelectedPublisher") get

    /**
     * Returns the publisher assigned at call time, so reassignments after subscription aren't
     * seen.
     */
    override fun isSelected(): Publisher<Boolean> = isSelected
    override var selectedImage: MutableImageViewModel = MutableImageViewModel(simpleImageFlowProvider())
    override var players: List<HoleByHoleMatchPlayPlayerViewModel> = listOf()
    override var upScore: MutableLabelViewModel = MutableLabelViewModel()
    override var allSquare: MutableLabelViewModel = MutableLabelViewModel()
    override var comparableId: String = ""
}
