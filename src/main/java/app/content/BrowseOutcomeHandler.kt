package app.content

import app.model.Result2
import app.usecase.ObserveVeldeNixSettingsUseCase
import com.garmelia.android.rulesofgolf.common.presentation.browse.BrowseFragment

internal class BrowseOutcomeHandler(
    private val fragment: BrowseFragment
) : (Result2<ObserveVeldeNixSettingsUseCase.VeldeNixSettings>) -> Unit {

    /**
     * The binding scope is unused here; every non-Success result, error or loading, turns both
     * visual search and expert mode off.
     */
    override fun invoke(outcome: Result2<ObserveVeldeNixSettingsUseCase.VeldeNixSettings>) {
        with(fragment.binding) {
            // Only Success carries settings.
            if (outcome is Result2.Success) {
                val veldeNixSettings: ObserveVeldeNixSettingsUseCase.VeldeNixSettings = outcome.data
                fragment.setVeldeNixState(
                    veldeNixSettings.isVeldeNixEnabled,
                    veldeNixSettings.isExpertModeEnabled
                )
            } else {
                fragment.setVeldeNixState(false, false)
            }
        }
    }
}
