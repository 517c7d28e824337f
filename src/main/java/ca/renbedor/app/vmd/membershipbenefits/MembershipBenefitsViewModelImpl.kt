/*
 * Builds the membership benefits screen from fixed localized content: three texts, a background, a
 * close icon button, a join button with an arrow, and four benefit rows that each pair a
 * translation with an icon. All text is read from i18N once, at construction. A view event is
 * tracked when the screen first appears. The buttons get their actions only in bind, which the
 * controller calls on create: close goes back, and join tracks a click, asks the membership use
 * case for a URL and, on success, goes back carrying that URL as back data.
 */
package ca.renbedor.app.vmd.membershipbenefits

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.OpenUrlBackData
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.member.MembershipUseCase
import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl
import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithTextImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.localImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text

class MembershipBenefitsViewModelImpl(
    i18N: I18N,
    private val uiQueue: TrikotDispatchQueue,
    private val membershipUseCase: MembershipUseCase,
    cancellableManager: CancellableManager
) : VMDScreenViewModelImpl(cancellableManager), MembershipBenefitsViewModel {

    override val screenName: String = "membershipBenefits"
    override val closeButton = buttonWithImage(VMDGolfImageResource.CANCEL_REQUEST_ICON)
    override val joinNowButton = buttonWithTextImage(
        i18N.get(KWordTranslation.MEMBERSHIP_DIALOG_LEARN_MORE_BUTTON_LABEL),
        VMDGolfImageResource.BUTTON_ARROW_RED
    )
    override val smallTitle = text(
        i18N.get(KWordTranslation.MEMBERSHIP_BENEFITS_SMALL_TITLE)
    )
    override val mainTitle = text(
        i18N.get(KWordTranslation.MEMBERSHIP_BENEFITS_MAIN_TITLE)
    )
    override val description = text(
        i18N.get(KWordTranslation.MEMBERSHIP_BENEFITS_DESCRIPTION)
    )
    /**
     * These are plain content rather than view models, so the rows are display-only, and they are
     * listed in the order given here.
     */
    override val benefits = listOf(
        VMDTextImagePairContent(
            i18N.get(KWordTranslation.MEMBERSHIP_BENEFITS_HANDICAP_INDEX),
            VMDGolfImageResource.HANDICAP_INDEX_ICON
        ),
        VMDTextImagePairContent(
            i18N.get(KWordTranslation.MEMBERSHIP_BENEFITS_PROTECTED),
            VMDGolfImageResource.SHIELD_ICON
        ),
        VMDTextImagePairContent(
            i18N.get(KWordTranslation.MEMBERSHIP_BENEFITS_CAR_RENTAL),
            VMDGolfImageResource.CAR_ICON
        ),
        VMDTextImagePairContent(
            i18N.get(KWordTranslation.MEMBERSHIP_BENEFITS_ROOM_BOOKING),
            VMDGolfImageResource.HOME_ICON
        )
    )
    override val backgroundImage = localImage(VMDGolfImageResource.MEMBERSHIP_BENEFITS_BACKGROUND)

    override fun onAppearFirst() {
        super.onAppearFirst()
        AnalyticsConfiguration.analyticsManager.trackEvent(AnalyticsEvents.viewPopupMembershipJoinNow, emptyMap())
    }

    /**
     * The delegate is passed as a provider rather than a value, so each click reads the current
     * delegate, and a null delegate makes the click do nothing.
     */
    fun bind(navigationDelegate: () -> MembershipBenefitsNavigationDelegate?) {
        closeButton.setAction {
            navigationDelegate()?.navigateBack()
        }
        joinNowButton.setAction {
            // The click is tracked before the URL request starts, so it is recorded even when no
            // URL comes back.
            AnalyticsConfiguration.analyticsManager.trackEvent(AnalyticsEvents.clickPopupMembershipJoinNow, emptyMap())
            membershipUseCase.generateMembershipUrl().onSuccess { url ->
                uiQueue.dispatch {
                    navigationDelegate()?.run {
                        // This key is the one MoreViewModelController.handleBackData matches; that
                        // method decodes the JSON back into OpenUrlBackData and opens its url.
                        navigateBack(
                            "handle_back_data_open_url",
                            OpenUrlBackData(url).toJson(),
                            true
                        )
                    }
                }
            }
        }
    }
}
