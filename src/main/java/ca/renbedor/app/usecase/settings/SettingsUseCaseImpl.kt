/*
 * Stores in the settings repository whether the suggested golfers row shows and, when it is
 * hidden, the clock time of hiding, and exposes the flag as a flow. Both writers pass
 * `updateSettings` a transform of the current settings.
 */
package ca.renbedor.app.usecase.settings

import ca.renbedor.app.repository.SettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Clock

class SettingsUseCaseImpl(
    private val clock: Clock,
    private val settingsRepository: SettingsRepository,
) : SettingsUseCase {

    override fun setSuggestedGolfersRowVisibility(visible: Boolean) {
        settingsRepository.updateSettings { current ->
            val now = clock.now()
            current.copy(
                visible,
                if (visible) null else now,
            )
        }
    }

    override fun isSuggestedGolfersRowVisible(): Flow<Boolean> =
        settingsRepository.settings().map {
            it.homeFeedIsSuggestedGolfersRowVisible
        }

    override fun toggleVisibilitySuggestedGolfers() {
        // Flips the stored visibility, using the same positional copy as the setter above.
        settingsRepository.updateSettings { current ->
            val visible = !current.homeFeedIsSuggestedGolfersRowVisible
            current.copy(
                visible,
                if (visible) null else clock.now(),
            )
        }
    }

    override fun resetSettings() {
        settingsRepository.resetSettings()
    }
}
