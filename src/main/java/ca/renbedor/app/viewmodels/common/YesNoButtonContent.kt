/*
 * Yes/no button content holding a value, the two choice strings and a change callback. build fills
 * the choices from I18N.
 */
package ca.renbedor.app.viewmodels.common

import ca.renbedor.app.localization.KWordTranslation
import com.dralanor.trikot.kword.I18N

data class YesNoButtonContent(
    val label: String,
    val value: Boolean,
    val yesChoice: String,
    val noChoice: String,
    val style: YesNoButtonStyle,
    val onValueChanged: (Boolean) -> Unit
) {
    /**
     * Computed once at construction from the immutable value. For example, true picks yesChoice
     * and false picks noChoice, and copy() recomputes it.
     */
    val textualValue: String = if (value) yesChoice else noChoice

    companion object {
        fun build(
            i18N: I18N,
            label: String,
            value: Boolean,
            style: YesNoButtonStyle,
            onValueChanged: (Boolean) -> Unit
        ): YesNoButtonContent {
            return YesNoButtonContent(
                label = label,
                value = value,
                yesChoice = i18N.get(KWordTranslation.YES_BUTTON_LABEL),
                noChoice = i18N.get(KWordTranslation.NO_BUTTON_LABEL),
                style = style,
                onValueChanged = onValueChanged
            )
        }
    }
}
