/*
 * Builds the competition home header view model with fixed starting content, then lets bind drive
 * it from a stream of header data. Logo and date follow mapped values of that stream, skipping
 * repeats. Each emission also updates the left button's content, action and enabled state. The
 * right button is enabled only while a tickets URL is present. Navigation runs through the
 * supplied callbacks, and the delegate is looked up each time an action fires.
 */
package ca.renbedor.app.vmd.competition.home.subviewmodels

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.competition.CompetitionHomeHeaderViewData
import ca.renbedor.app.vmd.common.VMDTextImageDescriptorPairContent
import ca.renbedor.app.vmd.competition.root.CompetitionRootNavigationDelegate
import ca.renbedor.app.vmd.components.withTextImage
import ca.renbedor.app.vmd.extensions.setTrackableAction

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl

import org.reactivestreams.Publisher

/**
 * competitionType is only used when the tickets action runs, where it is sent as JSON.
 */
class CompetitionHomeHeaderViewModelImpl(private val i18N: I18N, private val competitionType: CompetitionType, cancellableManager: CancellableManager) : CompetitionHomeHeaderViewModel, VMDViewModelImpl(cancellableManager) {
    override val backButton = VMDComponents.Button.withImage(
        VMDGolfImageResource.BACK_WHITE_ROUNDED,
        cancellableManager
    )
    /**
     * No image is shown until bind supplies a logo.
     */
    override val logo = VMDComponents.Image.local(VMDImageResource.None, cancellableManager)
    override val date = VMDComponents.Text.empty(cancellableManager)
    /**
     * The default label and local food icon stay until an emission carries an alternate label or
     * icon URL.
     */
    override val leftButton = withTextImage(
        VMDTextImageDescriptorPairContent(
            i18N.get(KWordTranslation.COMPETITION_HOME_HEADER_ORDER_FOOD),
            VMDImageDescriptor.Local(VMDGolfImageResource.FOOD_ICON)
        ),
        cancellableManager
    )
    override val rightButton = withTextImage(
        VMDTextImageDescriptorPairContent(
            i18N.get(KWordTranslation.COMPETITION_HOME_HEADER_VIEW_TICKETS),
            VMDImageDescriptor.Local(VMDGolfImageResource.TICKET_ICON)
        ),
        cancellableManager
    )

    fun bind(
        data: Publisher<CompetitionHomeHeaderViewData>,
        navigateToRootOrderFood: () -> Unit,
        navigationDelegate: () -> CompetitionRootNavigationDelegate?
    ) {
        logo.bindImage(data.map { VMDImageDescriptor.Local(it.logo) }.distinctUntilChanged())
        date.bindText(data.map { it.date }.distinctUntilChanged())

        data.subscribe(cancellableManager = cancellableManager) {
            // Content is replaced only when an alternate is present, and a later emission without
            // alternates keeps the last content. For example, a label of "Menu" with a null URL
            // gives "Menu" and the local food icon.
            if (it.foodOrderingAlternateButtonLabel != null || it.foodOrderingAlternateIconUrl != null) {
                leftButton.content = VMDTextImageDescriptorPairContent(
                    it.foodOrderingAlternateButtonLabel ?: i18N.get(KWordTranslation.COMPETITION_HOME_HEADER_ORDER_FOOD),
                    it.foodOrderingAlternateIconUrl?.let { urlString ->
                        VMDImageDescriptor.Remote(urlString, VMDGolfImageResource.FOOD_ICON)
                    } ?: VMDImageDescriptor.Local(VMDGolfImageResource.FOOD_ICON)
                )
            }

            // Priority order:
            //  If mobile ordering is enabled, navigate to mobile food ordering
            //  else if there is a normal food ordering link, navigate to it
            //  else disable the button
            if (it.openFoodOrderingMobile == true) {
                leftButton.setAction {
                    navigateToRootOrderFood()
                }
                leftButton.isEnabled = true
            } else if (it.openFoodOrderingMobile == false && it.foodOrderingUrl != null) {
                leftButton.setAction {
                    // The URL comes from this emission, but the delegate is resolved on tap. A
                    // null delegate makes the tap do nothing.
                    navigationDelegate()?.navigateToUrl(it.foodOrderingUrl)
                }
                leftButton.isEnabled = true
            } else {
                // The branches above enable the button again when a later emission has a valid
                // action.
                leftButton.isEnabled = false
            }
        }
        // Only the URL's presence matters here, because the tap action below does not read it.
        rightButton.bindEnabled(data.map { it.ticketsUrl != null }.distinctUntilChanged())

        // The action is set once per bind rather than per emission.
        rightButton.setTrackableAction(AnalyticsEvents.clickHomeTournamentViewTickets) {
            navigationDelegate()?.navigateToPresenceSDK(competitionType.toJson())
        }
    }
}
