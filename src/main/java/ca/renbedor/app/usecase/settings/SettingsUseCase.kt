/*
 * Contract for reading, setting, toggling and resetting whether the suggested golfers row shows.
 */
package ca.renbedor.app.usecase.settings

import kotlinx.coroutines.flow.Flow

interface SettingsUseCase {
    fun setSuggestedGolfersRowVisibility(visible: Boolean)
    fun isSuggestedGolfersRowVisible(): Flow<Boolean>
    fun toggleVisibilitySuggestedGolfers()

    fun resetSettings()
}
