/*
 * Builds the kiosk screen saver state. The three texts come from i18N at construction and the tap
 * icon from a local resource. The logo, sponsor list and background are filled in later by bind.
 * Every field is created on the shared cancellableManager, so their bindings live as long as it
 * does. bind must be called with a KioskInfoUseCase, and it maps each kiosk info emission into
 * image descriptors or list elements.
 */
package ca.renbedor.app.vmd.kiosk.screensaver

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.kiosk.KioskInfoUseCase
import ca.renbedor.app.vmd.common.VMDBaseViewModelImpl
import ca.renbedor.app.vmd.components.VMDRemoteImageIdentifiableContent
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor

class KioskScreenSaverViewModelImpl(
    i18N: I18N,
    cancellableManager: CancellableManager,
) : VMDBaseViewModelImpl(cancellableManager), KioskScreenSaverViewModel {

    override val welcomeTitle: VMDTextViewModelImpl = VMDComponents.Text.withContent(
        i18N.get(KWordTranslation.KIOSK_SCREENSAVER_TITLE),
        cancellableManager
    )

    override val welcomeSubtitle: VMDTextViewModelImpl = VMDComponents.Text.withContent(
        i18N.get(KWordTranslation.KIOSK_SCREENSAVER_SUBTITLE),
        cancellableManager
    )

    override val sponsorsTitle: VMDTextViewModelImpl = VMDComponents.Text.withContent(
        i18N.get(KWordTranslation.KIOSK_SCREENSAVER_SPONSORS_TITLE),
        cancellableManager
    )

    /**
     * Starts as the local screen saver resource, and bind then binds it to a remote descriptor
     * built from screenSaverUrl.
     */
    override val backgroundImage: VMDImageViewModelImpl = VMDComponents.Image.local(
        VMDGolfImageResource.SCREENSAVER_BACKGROUND_IMAGE,
        cancellableManager
    )

    /**
     * Stays empty until bind supplies a local descriptor made from the competitionLogo field of
     * each kiosk info.
     */
    override val competitionLogo: VMDImageViewModelImpl = VMDComponents.Image.empty(cancellableManager)

    override val sponsors: VMDListViewModelImpl<VMDRemoteImageIdentifiableContent> = VMDComponents.List.empty(cancellableManager)

    override val tapIcon: VMDImageViewModelImpl = VMDComponents.Image.local(
        VMDGolfImageResource.SCREENSAVER_TAP_ICON,
        cancellableManager
    )

    fun bind(kioskInfoUseCase: KioskInfoUseCase) {
        competitionLogo.bindImage(
            kioskInfoUseCase.kioskInfo()
                .map { VMDImageDescriptor.Local(it.competitionLogo) }
        )

        // Each sponsor URL becomes one element, given both as the element's first argument and as
        // its remote image, so an info holding two URLs yields two elements and an empty list
        // yields none.
        sponsors.bindElements(
            kioskInfoUseCase.kioskInfo()
                .map { kioskInfo ->
                   kioskInfo.sponsorsUrls.map { url ->
                       VMDRemoteImageIdentifiableContent(url, VMDImageDescriptor.Remote(url))
                   }
                }
        )

        backgroundImage.bindImage(
            kioskInfoUseCase.kioskInfo().map { VMDImageDescriptor.Remote(it.screenSaverUrl) }
        )
    }
}
