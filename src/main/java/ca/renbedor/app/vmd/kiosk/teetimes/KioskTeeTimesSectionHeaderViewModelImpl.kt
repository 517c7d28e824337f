/*
 * Builds the header shown above the kiosk tee-times section: a text component holding the
 * translated tee-times title and an image component showing the tee-time tab icon. Both components
 * are created once in the constructor and share the caller's cancellable manager, so their
 * lifetime follows that manager.
 */
package ca.renbedor.app.vmd.kiosk.teetimes

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.vmd.common.VMDBaseViewModelImpl
import ca.renbedor.app.vmd.kiosk.common.KioskSectionHeaderViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor

/**
 * Implementation of [KioskSectionHeaderViewModel] for the Tee Times header.
 */
class KioskTeeTimesSectionHeaderViewModelImpl(
    i18N: I18N,
    cancellableManager: CancellableManager,
) : VMDBaseViewModelImpl(cancellableManager), KioskSectionHeaderViewModel {

    /**
     * The title is looked up through i18N once, when the header is constructed.
     */
    override val headerTitle: VMDTextViewModelImpl = VMDComponents.Text.withContent(
        text = i18N.get(KWordTranslation.COMPETITION_TEE_TIMES_TITLE),
        cancellableManager = cancellableManager,
    )

    /**
     * The icon comes from a bundled local resource rather than a remote image.
     */
    override val headerIcon: VMDImageViewModelImpl = VMDComponents.Image.withDescriptor(
        descriptor = VMDImageDescriptor.Local(VMDGolfImageResource.TAB_TEE_TIME),
        cancellableManager = cancellableManager,
    )
}
