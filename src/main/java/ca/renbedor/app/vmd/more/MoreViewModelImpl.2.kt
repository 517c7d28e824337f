package ca.renbedor.app.vmd.more

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.vmd.more.subviewmodel.MoreMembershipContent

import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.utilities.VMDDispatchQueues

/**
 * Builds the non-member card; the learn-more button is bound to cancellableManager, and navigation
 * goes through the optional delegate provider.
 */
fun buildNotAMemberContent(i18N: I18N, cancellableManager: CancellableManager, delegate: (() -> MoreNavigationDelegate?)? = null) = MoreMembershipContent.NotAMember(
    title = i18N.get(KWordTranslation.PROFILE_PAGE_MEMBERSHIP_INFORMATION_NON_MEMBER_TITLE),
    description = i18N.get(KWordTranslation.PROFILE_PAGE_MEMBERSHIP_INFORMATION_NON_MEMBER_MESSAGE),
    learnMoreButton = VMDComponents.Button.withTextImage(
        VMDTextImagePairContent(
            i18N.get(KWordTranslation.MORE_MEMBERSHIP_NOT_A_MEMBER_LEARN_MORE),
            VMDGolfImageResource.BUTTON_ARROW_BLACK
        ), cancellableManager
    ).apply {
        // The delegate is resolved at click time, not at build time, so a delegate set after this
        // content is built is still used.
        setAction {
            AnalyticsConfiguration.analyticsManager.trackEvent(AnalyticsEvents.clickMyProfileLearnMore, emptyMap())
            // Analytics is tracked on the calling queue, then navigation is posted to the UI
            // queue.
            VMDDispatchQueues.uiQueue.dispatch {
                // With no provider or a null delegate the click only records the analytics event
                // and does not navigate.
                delegate?.invoke()?.navigateToMembershipBenefits()
            }
        }
    }
)
