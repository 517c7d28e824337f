/*
 * Exposes settings as a state flow, with updates derived from the current settings.
 */
package ca.renbedor.app.repository

import kotlinx.coroutines.flow.StateFlow

interface SettingsRepository {
    fun settings(): StateFlow<Settings>
    fun updateSettings(block: (currentSettings: Settings) -> Settings)
    fun resetSettings()
}
