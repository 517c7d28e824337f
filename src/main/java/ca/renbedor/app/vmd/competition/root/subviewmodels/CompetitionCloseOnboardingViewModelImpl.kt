/*
 * Builds the panel's components once, at construction: a logo from a local image resource, plus a
 * message and a button label read from the translation table. The instance starts hidden. Nothing
 * in this class makes it visible or gives the button an action.
 */
package ca.renbedor.app.vmd.competition.root.subviewmodels

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl

/**
 * All three components share the view model's own cancellable manager.
 */
class CompetitionCloseOnboardingViewModelImpl(i18N: I18N, cancellableManager: CancellableManager) : VMDViewModelImpl(cancellableManager), CompetitionCloseOnboardingViewModel {

    override val logo: VMDImageViewModelImpl = VMDComponents.Image.local(VMDGolfImageResource.GOLF_CANADA_LOGO, cancellableManager)
    /**
     * Translations are resolved to fixed strings here, so a later locale change does not update
     * this instance.
     */
    override val message: VMDTextViewModelImpl = VMDComponents.Text.withContent(
        i18N[KWordTranslation.COMPETITION_HOME_CLOSE_ONBOARDING_MESSAGE],
        cancellableManager
    )
    override val button: VMDButtonViewModelImpl<VMDTextContent> =
        VMDComponents.Button.withText(i18N[KWordTranslation.COMPETITION_HOME_CLOSE_ONBOARDING_BUTTON], cancellableManager)

    init {
        isHidden = true
    }
}
