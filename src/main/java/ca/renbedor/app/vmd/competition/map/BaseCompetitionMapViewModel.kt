/*
 * The contract for the competition map screen's view model. It exposes a publisher that tells the
 * map where to move its camera, the pins and filter list, and a stream of selected filter ids. It
 * also supplies the search page and the search and center-to-user buttons, plus optional cards,
 * toast, title and paths view model. selectPin lets the view report which pin, if any, is
 * selected.
 */
package ca.renbedor.app.vmd.competition.map

import ca.renbedor.app.vmd.common.VMDBaseViewModel
import ca.renbedor.app.vmd.competition.map.content.CompetitionMapFilterContent
import ca.renbedor.app.vmd.competition.map.content.CompetitionMapPinContent
import ca.renbedor.app.vmd.competition.map.subviewmodels.CompetitionMapCardViewModel
import ca.renbedor.app.vmd.competition.map.subviewmodels.CompetitionMapPathsViewModel
import ca.renbedor.app.vmd.competition.map.subviewmodels.CompetitionMapSearchViewModel

import com.dralanor.trikot.streams.reactive.ConcretePublisher
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

import org.reactivestreams.Publisher

interface BaseCompetitionMapViewModel : VMDBaseViewModel {
    /**
     * Emits MapLocation values: a Coordinate, which can ask for an animated camera move, or a Pin
     * identified by its id.
     */
    val centerMapToLocation: ConcretePublisher<MapLocation>
    val pins: List<CompetitionMapPinContent>
    val filters: VMDListViewModel<CompetitionMapFilterContent>
    val bottomCards: VMDListViewModel<CompetitionMapCardViewModel>?
    val selectedFilterIds: Publisher<List<String>>
    val searchPage: CompetitionMapSearchViewModel
    val filterInfoToast: FilterInfoToastContent?
    val searchButton: VMDButtonViewModel<VMDTextImagePairContent>
    val centerToUserButton: VMDButtonViewModel<VMDImageContent>
    val title: VMDTextViewModel?
    val mapPathsViewModel: CompetitionMapPathsViewModel?

    fun selectPin(pinId: String?)
}
