/*
 * Builds the header view model once, at construction. Each text comes from a single I18N lookup,
 * and the logo comes from a local image resource. No member is reassigned afterwards.
 */
package ca.renbedor.app.vmd.more.subviewmodel

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.vmd.common.VMDBaseViewModelImpl

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.localImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text

/**
 * The cancellable manager is only passed on to the base class. Nothing in this class subscribes to
 * anything.
 */
class MoreHeaderViewModelImpl(
    i18N: I18N,
    cancellableManager: CancellableManager
) : VMDBaseViewModelImpl(cancellableManager), MoreHeaderViewModel {
    /**
     * The translation is read once here and passed in as a value, so this text does not follow
     * later language changes.
     */
    override val titleLine1: VMDTextViewModel = text(i18N.get(KWordTranslation.MORE_TITLE_LINE_1))
    override val titleLine2: VMDTextViewModel = text(i18N.get(KWordTranslation.MORE_TITLE_LINE_2))
    override val sponsorLabel: VMDTextViewModel = text(i18N.get(KWordTranslation.POWERED_BY))
    override val sponsorLogo: VMDImageViewModel = localImage(VMDGolfImageResource.MORE_SPONSOR_LOGO)
}
