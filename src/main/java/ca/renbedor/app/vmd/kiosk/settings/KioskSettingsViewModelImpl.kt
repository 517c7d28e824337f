/*
 * Edits the kiosk and competition ids stored through KioskSettingsUseCase. bind fills both text
 * fields once with the stored values. The apply button is enabled only while both fields are
 * non-empty. Its action parses both texts and, when both are integers, saves them and calls
 * navigateToHome. The fields, the button and the subscriptions all share cancellableManager.
 */
package ca.renbedor.app.vmd.kiosk.settings

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.usecase.kiosk.KioskSettingsUseCase
import ca.renbedor.app.vmd.common.VMDBaseViewModelImpl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextFieldViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardType

class KioskSettingsViewModelImpl(
    i18N: I18N,
    cancellableManager: CancellableManager,
    private val kioskSettingsUseCase: KioskSettingsUseCase,
    navigateToHome: () -> Unit,
) : VMDBaseViewModelImpl(cancellableManager), KioskSettingsViewModel {

    override val titleLabel: VMDTextViewModelImpl = VMDComponents.Text.withContent(
        i18N.get(KWordTranslation.KIOSK_SETTINGS_TITLE),
        cancellableManager
    )

    override val kioskIdLabel: VMDTextViewModelImpl = VMDComponents.Text.withContent(
        i18N.get(KWordTranslation.KIOSK_SETTINGS_KIOSK_ID),
        cancellableManager
    )

    override val kioskIdTextField: VMDTextFieldViewModelImpl = VMDComponents.TextField.withPlaceholder(
        i18N.get(KWordTranslation.KIOSK_SETTINGS_KIOSK_ID_PLACEHOLDER),
        cancellableManager
    ).apply {
        keyboardType = VMDKeyboardType.Number
    }

    override val competitionIdLabel: VMDTextViewModelImpl = VMDComponents.Text.withContent(
        i18N.get(KWordTranslation.KIOSK_SETTINGS_COMPETITION_ID),
        cancellableManager
    )

    override val competitionIdTextField: VMDTextFieldViewModelImpl = VMDComponents.TextField.withPlaceholder(
        i18N.get(KWordTranslation.KIOSK_SETTINGS_COMPETITION_ID_PLACEHOLDER),
        cancellableManager
    ).apply {
        keyboardType = VMDKeyboardType.Number
    }

    override val applyButton: VMDButtonViewModelImpl<VMDTextContent> = VMDComponents.Button.withText(
        i18N.get(KWordTranslation.KIOSK_SETTINGS_APPLY_BUTTON).uppercase(),
        cancellableManager
    ).apply {
        // The non-empty check repeats the enabled binding, so an empty field also stops the action
        // on its own.
        action = {
            if (competitionIdTextField.text.isNotEmpty() && kioskIdTextField.text.isNotEmpty()) {
                // toIntOrNull yields null on non-digit or out-of-range text such as "99999999999"; the
                // numeric keyboard is the only thing shown limiting input.
                val competitionId = competitionIdTextField.text.toIntOrNull()
                val kioskId = kioskIdTextField.text.toIntOrNull()
                // If either text fails to parse, neither id is saved and nothing else happens.
                // When both parse, the competition id is written before the kiosk id, and then
                // navigation follows.
                if (competitionId != null && kioskId != null) {
                    kioskSettingsUseCase.setCompetitionId(competitionId)
                    kioskSettingsUseCase.setKioskId(kioskId)
                    navigateToHome()
                }
            }
        }
    }.apply {
        // safeCombine pairs the latest text of each field with the kiosk id first, so the
        // destructuring order must match. For example, texts "12" and "" give false and the button
        // stays disabled.
        bindEnabled(
            safeCombine(
                kioskIdTextField.publisherForProperty(VMDTextFieldViewModel::text),
                competitionIdTextField.publisherForProperty(VMDTextFieldViewModel::text),
            ).map { (kioskId, competitionId) ->
                kioskId.isNotEmpty() && competitionId.isNotEmpty()
            }
        )
    }

    fun bind() {
        // first() takes only the first stored value emitted, so later stored changes never
        // overwrite what the user is typing.
        kioskSettingsUseCase.competitionId.first().subscribe(cancellableManager) { competitionId ->
            competitionIdTextField.text = competitionId.value?.toString() ?: ""
        }

        kioskSettingsUseCase.kioskId.first().subscribe(cancellableManager) { kioskId ->
            kioskIdTextField.text = kioskId.value?.toString() ?: ""
        }
    }
}
