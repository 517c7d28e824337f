/*
 * Builds a map card for one hole from a PinViewData.HoleViewData, turning its number, par, yards
 * and optional image URL into text and image components tied to the given CancellableManager.
 * Every field is assigned once, at construction, so a changed hole needs a new card instance.
 * Tapping records the supplied analytics event with the hole's id and then passes the same view
 * data to cardTapped.
 */
package ca.renbedor.app.vmd.competition.map.subviewmodels

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.competition.PinViewData

import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl

/**
 * Competition Map Hole Card View Model
 *
 * The hole card is used for holes.
 *
 */
class CompetitionMapHoleCardViewModelImpl(
  viewData: PinViewData.HoleViewData,
  cardTapped: (PinViewData.HoleViewData) -> Unit,
  showChevronWhenTappable: Boolean,
  distanceLabel: String? = null,
  tapAnalyticEvent: AnalyticsEvents,
  i18N: I18N,
  cancellableManager: CancellableManager,
) : CompetitionMapCardViewModel, VMDViewModelImpl(cancellableManager) {
  /**
   * identifier and id both use uniqueId, while the tap analytics reports viewData.id instead.
   */
  override val identifier = viewData.uniqueId

  override val id = viewData.uniqueId
  override val style = CompetitionMapCardStyle.NORMAL
  override val icon = VMDComponents.Image.local(VMDGolfImageResource.HOLES_FILTER, cancellableManager)
  override val iconHexColor: String = "#40B439"
  override val image = viewData.imageUrl?.let {
    VMDComponents.Image.remote(it, cancellableManager = cancellableManager)
  }

  /**
   * Holes carry no flag; the setter is private and nothing in this class reassigns it, so it stays
   * null.
   */
  override var flag: String? = null
    private set

  override val title = VMDComponents.Text.withContent(
    i18N.t(
      KWordTranslation.COMPETITION_HOLE_DISPLAY_NAME,
      "number" to viewData.holeNumber,
    ),
    cancellableManager,
  )

  /**
   * The chevron depends only on showChevronWhenTappable, because a hole card's tapAction is never
   * null.
   */
  override val chevron: VMDGolfImageResource? =
    if (showChevronWhenTappable) {
      VMDGolfImageResource.CHEVRON_RIGHT_BLACK_BG
    } else {
      null
    }

  override val description =
    VMDComponents.Text.withContent(
      i18N.t(
        KWordTranslation.COMPETITION_MAP_HOLE_CARD_DESCRIPTION,
        "par" to viewData.par,
        "yards" to viewData.yards,
      ),
      cancellableManager,
    )

  /**
   * The analytics event is tracked before cardTapped runs.
   */
  override val tapAction: () -> Unit = {
    AnalyticsConfiguration.analyticsManager.trackEvent(event = tapAnalyticEvent, mapOf("id" to viewData.id))
    cardTapped(viewData)
  }

  /**
   * Null when no distance string is passed, in which case no distance text component is created.
   */
  override val distanceLabel = distanceLabel?.let {
    VMDComponents.Text.withContent(
      it,
      cancellableManager,
    )
  }
}
