/*
 * Declares the contract for a player details header: an optional image with a placeholder that is
 * always there, text for name, hometown and country, a flag string and a list of stat pairs.
 */
package ca.renbedor.app.vmd.competition.playerdetails.subviewmodels

import ca.renbedor.app.vmd.components.VMDTextPairContentIdentifiable
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface CompetitionPlayerDetailsHeaderSectionViewModel : VMDViewModel {
  /**
   * Null when there is no image to load, so views fall back to imagePlaceholder.
   */
  val image: VMDImageViewModel?
  val imagePlaceholder: VMDImageViewModel
  val name: VMDTextViewModel
  val hometown: VMDTextViewModel
  val country: VMDTextViewModel
  val flag: String
  val stats: VMDListViewModel<VMDTextPairContentIdentifiable>
}
