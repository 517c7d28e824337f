/*
 * Declares a view model exposing one image and one text component, both non-null, for the map
 * search's no-result display.
 */
package ca.renbedor.app.vmd.competition.map.subviewmodels

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * Competition Map Search No Result View Model
 *
 */
interface CompetitionMapSearchNoResultViewModel : VMDViewModel {
  val image: VMDImageViewModel
  val text: VMDTextViewModel
}
