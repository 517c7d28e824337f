/*
 * Acts as a callback that maps a settings result onto the browse screen's rules-finder cards. On
 * Success the fragment receives the enabled and expert-mode flags unchanged. Any other outcome
 * passes false for both, so both flags read off.
 */
package app.content

import app.model.Result2
import app.usecase.ObserveVeldeNixSettingsUseCase
import com.garmelia.android.rulesofgolf.common.presentation.browse.BrowseFragment

internal class BrowseOutcomeHandler(
    private val fragment: BrowseFragment
) : (Result2<ObserveVeldeNixSettingsUseCase.Result>) -> Unit {

    override fun invoke(outcome: Result2<ObserveVeldeNixSettingsUseCase.Result>) {
        with(fragment.binding) {
            if (outcome is Result2.Success) {
                val veldeNixSettings: ObserveVeldeNixSettingsUseCase.Result = outcome.data
                fragment.updateRulesFinderCards(
                    veldeNixSettings.isVeldeNixEnabled,
                    veldeNixSettings.isExpertModeEnabled
                )
            } else {
                fragment.updateRulesFinderCards(false, false)
            }
        }
    }
}
