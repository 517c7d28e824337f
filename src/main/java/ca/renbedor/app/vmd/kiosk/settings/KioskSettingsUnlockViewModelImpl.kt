/*
 * Guards entry to kiosk settings behind a code typed into a numeric text field. bind watches every
 * change of the field's text, and when it equals PIN_CODE exactly, the view model hides itself and
 * then calls navigateToSettings. The close button only hides the view model, without navigating.
 */
package ca.renbedor.app.vmd.kiosk.settings

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.vmd.common.VMDBaseViewModelImpl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextFieldViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardType

class KioskSettingsUnlockViewModelImpl(
    i18N: I18N,
    cancellableManager: CancellableManager,
    private val navigateToSettings: () -> Unit,
) : VMDBaseViewModelImpl(cancellableManager), KioskSettingsUnlockViewModel {

    override val passwordLabel: VMDTextViewModel = VMDComponents.Text.withContent(
        i18N.get(KWordTranslation.KIOSK_SETTINGS_PASSWORD_LABEL),
        cancellableManager
    )

    override val passwordTextField: VMDTextFieldViewModelImpl = VMDComponents.TextField.empty(cancellableManager).apply {
        keyboardType = VMDKeyboardType.Number
    }

    override val closeButton: VMDButtonViewModelImpl<VMDImageContent> = VMDComponents.Button.withImage(
        VMDGolfImageResource.CLOSE_BLACK_BG,
        cancellableManager
    ).apply {
        // Sets isHidden on the enclosing view model rather than on the button, which is why the
        // qualified this is needed inside apply.
        action = {
            this@KioskSettingsUnlockViewModelImpl.isHidden = true
        }
    }

    fun bind() {
        // Nothing reacts to typing until bind is called. Each emission is the whole current text,
        // so a partial entry never matches, and neither does a code with extra characters.
        passwordTextField.publisherForProperty(passwordTextField::text).subscribe(cancellableManager) {
            if (it == PIN_CODE) {
                isHidden = true
                navigateToSettings()
            }
        }
    }

    companion object {
        const val PIN_CODE = "667766"
    }
}
