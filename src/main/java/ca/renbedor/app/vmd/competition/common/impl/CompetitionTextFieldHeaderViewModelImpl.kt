/*
 * Assembles the search header from a caller-given title and a translated placeholder, and links
 * the clear button to the text field so the two stay in step. The clear button watches the field's
 * text stream and hides itself while the text is blank. Tapping it resets the text to empty, which
 * hides the button again. All components share the given cancellableManager.
 */
package ca.renbedor.app.vmd.competition.common.impl

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.vmd.competition.common.CompetitionTextFieldHeaderViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextFieldViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl

class CompetitionTextFieldHeaderViewModelImpl(
    title: String,
    i18N: I18N,
    cancellableManager: CancellableManager
): VMDViewModelImpl(cancellableManager), CompetitionTextFieldHeaderViewModel {
    override val title: VMDTextViewModelImpl = VMDComponents.Text.withContent(title, cancellableManager)
    override val searchFieldIcon: VMDImageViewModelImpl = VMDComponents.Image.local(
        VMDGolfImageResource.SEARCH_FIELD_MAGNIFYING_GLASS,
        cancellableManager
    )
    override val searchField: VMDTextFieldViewModelImpl = VMDComponents.TextField.withPlaceholder(
        placeholder = i18N[KWordTranslation.COMPETITION_SEARCH_GOLFER_PLACE_HOLDER],
        cancellableManager = cancellableManager
    ).apply {
        // Autocorrect is off so the search text the user types is not altered.
        autoCorrect = false
    }
    override val clearSearchField: VMDButtonViewModelImpl<VMDImageContent> = VMDComponents.Button.withImage(
        VMDGolfImageResource.SEARCH_FIELD_CLEAR_ICON,
        cancellableManager = cancellableManager
    ).apply {
        // Hidden whenever the text is blank: for example "" or "  " hides it, while "Jo" shows it.
        bindHidden(searchField.publisherForProperty(searchField::text).map { it.isBlank() })
        setAction {
            // Clearing goes through onValueChange, so the text publisher emits "" and this button
            // hides itself.
            searchField.onValueChange("")
        }
    }
}
