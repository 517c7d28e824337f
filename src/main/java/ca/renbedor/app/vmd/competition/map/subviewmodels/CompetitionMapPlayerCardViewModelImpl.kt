/*
 * Builds a map card for one player from a PinViewData.PlayerViewData, using the PLAYER style, the
 * placeholder as icon, an optional remote photo, a flag from the country code, the full name as
 * title and a localized score line. All components are created once with the given
 * CancellableManager. The tap action is always present: it tracks the analytics event with the raw
 * player id and then hands the view data to cardTapped.
 */
package ca.renbedor.app.vmd.competition.map.subviewmodels

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.helper.formatter.toFlagAssetName
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.competition.PinViewData
import ca.renbedor.app.usecase.competition.impl.getPlayerIdentifier

import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl

/**
 * Competition Map Player Card View Model
 *
 * This is used on the competition map to show information about a player.
 *
 */
class CompetitionMapPlayerCardViewModelImpl(
  viewData: PinViewData.PlayerViewData,
  cardTapped: (PinViewData.PlayerViewData) -> Unit,
  showChevronWhenTappable: Boolean,
  distanceLabel: String? = null,
  tapAnalyticEvent: AnalyticsEvents,
  i18N: I18N,
  cancellableManager: CancellableManager,
) : CompetitionMapCardViewModel, VMDViewModelImpl(cancellableManager) {
  /**
   * Both identifier and id wrap viewData.id with getPlayerIdentifier, whereas the tap analytics
   * sends the unwrapped viewData.id.
   */
  override val identifier = getPlayerIdentifier(viewData.id)

  override val id = getPlayerIdentifier(viewData.id)
  override val style = CompetitionMapCardStyle.PLAYER
  override val icon = VMDComponents.Image.local(viewData.placeholder, cancellableManager)
  override val iconHexColor: String = "#568F8A"
  override val image = viewData.imageUrl?.let {
    VMDComponents.Image.remote(it, cancellableManager = cancellableManager)
  }

  /**
   * Derived from countryCode through toFlagAssetName, and read-only here, unlike the null var flag
   * on hole and point-of-interest cards.
   */
  override val flag: String? = viewData.countryCode.toFlagAssetName()

  override val title =
    VMDComponents.Text.withContent(
      viewData.fullName,
      cancellableManager,
    )

  override val chevron: VMDGolfImageResource? =
    if (showChevronWhenTappable) {
      VMDGolfImageResource.CHEVRON_RIGHT_BLACK_BG
    } else {
      null
    }

  /**
   * The translation receives the score under the key score, so the
   * COMPETITION_MAP_PLAYER_CARD_DESCRIPTION string must use that placeholder name.
   */
  override val description =
    VMDComponents.Text.withContent(
      i18N.t(
        KWordTranslation.COMPETITION_MAP_PLAYER_CARD_DESCRIPTION,
        "score" to viewData.score,
      ),
      cancellableManager,
    )

  override val tapAction: () -> Unit = {
    AnalyticsConfiguration.analyticsManager.trackEvent(event = tapAnalyticEvent, mapOf("id" to viewData.id))
    cardTapped(viewData)
  }

  /**
   * Null when no distance string is passed, so the card then shows no distance text.
   */
  override val distanceLabel = distanceLabel?.let {
    VMDComponents.Text.withContent(
      it,
      cancellableManager,
    )
  }
}
