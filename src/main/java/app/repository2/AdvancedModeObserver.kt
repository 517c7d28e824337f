/*
 * Collects advanceModeShown with an AdvancedModeCollector, but only if the repository reports
 * authorized when observe runs. Otherwise takeIf yields null and nothing is collected.
 */
package app.repository2

import kotlinx.coroutines.CoroutineScope

class AdvancedModeObserver(val fragment: ClarificationsFragment) : suspend (CoroutineScope) -> Unit {

    /**
     * Run by the fragment's lifecycle scope.
     */
    override suspend fun invoke(scope: CoroutineScope) = observe()

    suspend fun observe() {
        fragment.ruleDetailViewModel.advanceModeShown
                .takeIf { fragment.ruleRepository.isAuthorized }
                ?.collect(AdvancedModeCollector(fragment))
    }

}
