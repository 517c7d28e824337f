/*
 * Builds the profile-visibility screen model with fixed content created once at construction. Text
 * comes from i18N, and the title is uppercased in code. The nested options model gets the same
 * i18N and cancellableManager, so its work is tied to the same manager as this screen. The done
 * button uses the generic done translation with the red arrow image that the agreement screen also
 * uses.
 */
package ca.renbedor.app.vmd.agreement

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.vmd.common.VMDBaseViewModelImpl
import ca.renbedor.app.vmd.common.VMDLoadingButtonViewModelImpl
import ca.renbedor.app.vmd.profile.edit.ProfileVisibilityOptionsViewModelImpl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text

@Suppress("unchecked_cast")
class ChooseProfileVisibilityViewModelImpl(
    i18N: I18N,
    cancellableManager: CancellableManager
) : VMDBaseViewModelImpl(cancellableManager), ChooseProfileVisibilityViewModel {
    override val title: VMDTextViewModelImpl = text(i18N.get(KWordTranslation.USER_AGREEMENT_PROFILE_VISIBILITY_TITLE).uppercase())
    override val subtitle: VMDTextViewModelImpl = text(i18N.get(KWordTranslation.USER_AGREEMENT_PROFILE_VISIBILITY_SUBTITLE))
    override val image: VMDGolfImageResource = VMDGolfImageResource.USER_AGREEMENT_PROFILE_VISIBILITY_IMAGE
    /**
     * i18N is a plain constructor parameter rather than a property, so it can be used only in
     * these initializers.
     */
    override val profileVisibilityOptions: ProfileVisibilityOptionsViewModelImpl = ProfileVisibilityOptionsViewModelImpl(i18N, cancellableManager)
    override val doneButton: VMDLoadingButtonViewModelImpl<VMDTextImagePairContent> =
        VMDLoadingButtonViewModelImpl(
            cancellableManager,
            VMDTextImagePairContent(
                i18N.get(KWordTranslation.GENERIC_DONE),
                VMDGolfImageResource.BUTTON_ARROW_RED
            )
        )
}
