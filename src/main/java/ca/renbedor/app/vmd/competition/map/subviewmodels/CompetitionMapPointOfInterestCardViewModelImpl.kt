/*
 * Builds a map card for a point of interest from PinViewData.PointOfInterestViewData, taking icon,
 * icon color, detail image, name and description from the view data. Whether the card can be
 * tapped depends on details being present or alwaysTappable being true, while the chevron also
 * needs details. A tap tracks the analytics event with viewData.id and then passes the view data
 * to cardTapped.
 */
package ca.renbedor.app.vmd.competition.map.subviewmodels

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.competition.PinViewData

import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl

/**
 * Competition Points Of Interest Card View Model
 *
 * This card is used to display points of interest on the map.
 *
 */
class CompetitionMapPointOfInterestCardViewModelImpl(
  viewData: PinViewData.PointOfInterestViewData,
  cardTapped: (PinViewData.PointOfInterestViewData) -> Unit,
  showChevronWhenTappable: Boolean,
  distanceLabel: String? = null,
  alwaysTappable: Boolean,
  tapAnalyticEvent: AnalyticsEvents,
  cancellableManager: CancellableManager,
) : CompetitionMapCardViewModel, VMDViewModelImpl(cancellableManager) {
  override val identifier = viewData.uniqueId

  override val id = viewData.uniqueId
  override val style = CompetitionMapCardStyle.NORMAL
  /**
   * Unlike the hole card's local icon, this icon loads from a remote URL, and its color may be
   * null.
   */
  override val icon = VMDComponents.Image.remote(viewData.iconUrl, cancellableManager = cancellableManager)
  override val iconHexColor: String? = viewData.hexColor
  override val image = viewData.detailImageUrl?.let {
    VMDComponents.Image.remote(it, cancellableManager = cancellableManager)
  }

  override var flag: String? = null
    private set

  override val title = VMDComponents.Text.withContent(
    viewData.name,
    cancellableManager,
  )

  /**
   * Example: showChevronWhenTappable true with details null gives no chevron, even if
   * alwaysTappable still makes the card tappable.
   */
  override val chevron: VMDGolfImageResource? =
    if (showChevronWhenTappable && viewData.details != null) {
      VMDGolfImageResource.CHEVRON_RIGHT_BLACK_BG
    } else {
      null
    }

  /**
   * Null when the view data has no description.
   */
  override val description = viewData.description?.let { description ->
    VMDComponents.Text.withContent(
      description,
      cancellableManager,
    )
  }

  /**
   * Only alwaysTappable false together with details null yields null, leaving the card untappable;
   * every other combination returns the tracking lambda.
   */
  override val tapAction =
    if (!alwaysTappable && viewData.details == null) {
      null
    } else {
      {
        AnalyticsConfiguration.analyticsManager.trackEvent(event = tapAnalyticEvent, mapOf("id" to viewData.id))
        cardTapped(viewData)
      }
    }

  override val distanceLabel = distanceLabel?.let {
    VMDComponents.Text.withContent(
      it,
      cancellableManager,
    )
  }
}
