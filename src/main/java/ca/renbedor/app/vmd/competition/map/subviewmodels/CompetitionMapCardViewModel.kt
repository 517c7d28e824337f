/*
 * Declares the shared contract of every map card, so hole, player and point-of-interest cards can
 * all be rendered through the same style, images, text, chevron, distance and optional tap action.
 */
package ca.renbedor.app.vmd.competition.map.subviewmodels

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

/**
 * Competition Map Card View Model
 *
 * This is the root struct for a Map Card.
 *
 */
interface CompetitionMapCardViewModel : VMDIdentifiableContent {
  /**
   * Each implementation shown sets id to the same value as identifier.
   */
  val id: String
  val style: CompetitionMapCardStyle
  val icon: VMDImageViewModel
  val iconHexColor: String?
  val image: VMDImageViewModel?
  val flag: String?
  val title: VMDTextViewModel
  val chevron: VMDImageResource?
  val description: VMDTextViewModel?
  val tapAction: (() -> Unit)?
  val distanceLabel: VMDTextViewModel?
}
