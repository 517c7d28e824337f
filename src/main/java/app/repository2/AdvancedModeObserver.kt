package app.repository2

class AdvancedModeObserver(val fragment: ClarificationsFragment) {

    suspend fun observe() {
        // Without authorization takeIf yields null, so nothing is collected and observe returns at
        // once.
        fragment.getRuleDetailViewModel().advanceModeShown
                .takeIf { fragment.sdkConfig.isAuthorized }
                ?.collect(AdvancedModeCollector(fragment))
    }

}
