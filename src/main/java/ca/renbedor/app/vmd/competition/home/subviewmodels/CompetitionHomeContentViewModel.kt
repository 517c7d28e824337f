/*
 * Exposes three child view models for the competition home screen: a loading indicator, an error
 * view, and the list of home tiles.
 */
package ca.renbedor.app.vmd.competition.home.subviewmodels

import ca.renbedor.app.vmd.components.VMDErrorViewModel

import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface CompetitionHomeContentViewModel : VMDViewModel {

    val loading: VMDViewModel
    val error: VMDErrorViewModel
    val tiles: VMDListViewModel<CompetitionHomeTileContent>
}
