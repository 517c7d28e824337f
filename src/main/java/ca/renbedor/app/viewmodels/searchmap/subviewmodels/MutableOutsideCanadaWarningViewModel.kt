/*
 * Builds the localized warning for the search map. The title and content labels take their text
 * from i18N when the object is created. The search button gets its text and the supplied tap
 * action, each wrapped by just as a stream that emits one value.
 */
package ca.renbedor.app.viewmodels.searchmap.subviewmodels

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.common.mutable.MutableLabelRawValuesViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

class MutableOutsideCanadaWarningViewModel(
    i18N: I18N,
    buttonTapAction: ViewModelAction
) : MutableViewModel(), OutsideCanadaWarningViewModel {
    override val title: MutableLabelRawValuesViewModel = MutableLabelRawValuesViewModel(
        i18N.get(KWordTranslation.SEARCH_MAP_OUTSIDE_CANADA_WARNING_TITLE)
    )
    override val content: MutableLabelRawValuesViewModel = MutableLabelRawValuesViewModel(
        i18N.get(KWordTranslation.SEARCH_MAP_OUTSIDE_CANADA_WARNING_CONTENT)
    )
    /**
     * Text and action are resolved once, at construction, so a language change after this point is
     * not reflected in this button.
     */
    override val searchButton: MutableButtonViewModel = button {
        setText(just(i18N.get(KWordTranslation.SEARCH_MAP_OUTSIDE_CANADA_WARNING_BUTTON_TITLE)))
        setAction(just(buttonTapAction))
    }
}
