/*
 * Stands in for settings in previews. The suggested-golfers row is always reported hidden, and
 * each setter and reset does nothing, so the flag never changes.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.extensions.stateFlowOf
import ca.renbedor.app.usecase.settings.SettingsUseCase
import kotlinx.coroutines.flow.StateFlow

open class SettingsUseCasePreview : SettingsUseCase {
    override fun isSuggestedGolfersRowVisible(): StateFlow<Boolean> = stateFlowOf(false)

    override fun toggleVisibilitySuggestedGolfers() { }
    override fun setSuggestedGolfersRowVisibility(visible: Boolean) { }

    override fun resetSettings() { }
}
