/*
 * Contract for the profile screen: a two-part title, an optional close button, three tab buttons
 * with the health one optional, a summary section, the tab content list, and the available and
 * selected tabs.
 */
package ca.renbedor.app.vmd.profile

import ca.renbedor.app.vmd.common.StyleableListViewModel
import ca.renbedor.app.vmd.common.VMDBaseViewModel
import ca.renbedor.app.vmd.components.VMDSelectableButtonViewModel
import ca.renbedor.app.vmd.profile.summary.ProfileSummaryViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

interface ProfileViewModel : VMDBaseViewModel {
  /**
   * The three tabs that selectedTab and availableTabs draw their values from.
   */
  enum class TabType {
    PERFORMANCE, HEALTH, MEDIA
  }

  val titlePart1: VMDTextViewModel
  val titlePart2: VMDTextViewModel
  val closeButton: VMDButtonViewModel<VMDImageContent>?
  val performanceTabButton: VMDSelectableButtonViewModel<VMDTextImagePairContent>
  /**
   * May be null, unlike the other two tab buttons.
   */
  val healthTabButton: VMDSelectableButtonViewModel<VMDTextImagePairContent>?
  val mediaTabButton: VMDSelectableButtonViewModel<VMDTextImagePairContent>
  val summary: ProfileSummaryViewModel
  val tabContent: StyleableListViewModel<ProfileTabContent>
  val availableTabs: MutableList<TabType>
  val selectedTab: TabType
}
