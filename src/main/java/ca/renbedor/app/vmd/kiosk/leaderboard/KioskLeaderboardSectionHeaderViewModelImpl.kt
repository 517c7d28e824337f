/*
 * Supplies the fixed header for the kiosk leaderboard section: a translated leaderboard title and
 * a local leaderboard tab image. Both components are built once at construction and use the same
 * cancellable manager that is passed to the base class, so their lifetime is tied to that manager.
 */
package ca.renbedor.app.vmd.kiosk.leaderboard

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

class KioskLeaderboardSectionHeaderViewModelImpl(
    i18N: I18N,
    cancellableManager: CancellableManager,
) : VMDBaseViewModelImpl(cancellableManager), KioskSectionHeaderViewModel {

    /**
     * Overrides with the concrete Impl type, which narrows the interface's VMDTextViewModel so
     * code holding this class gets the implementation type.
     */
    override val headerTitle: VMDTextViewModelImpl = VMDComponents.Text.withContent(
        i18N.get(KWordTranslation.COMPETITION_LEADERBOARD_TITLE),
        cancellableManager,
    )

    override val headerIcon: VMDImageViewModelImpl = VMDComponents.Image.withDescriptor(
        VMDImageDescriptor.Local(VMDGolfImageResource.TAB_LEADERBOARD),
        cancellableManager,
    )
}
