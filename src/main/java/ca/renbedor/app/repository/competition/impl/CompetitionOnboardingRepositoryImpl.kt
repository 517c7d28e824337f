/*
 * Stores a flag in key-value settings so that the close onboarding is reported as needed only
 * until it is marked shown.
 */
package ca.renbedor.app.repository.competition.impl

import ca.renbedor.app.repository.competition.CompetitionOnboardingRepository

import com.russhwolf.settings.Settings

class CompetitionOnboardingRepositoryImpl(private val settings: Settings) : CompetitionOnboardingRepository {
    /**
     * Only the presence of the key is checked, not the stored boolean value.
     */
    override fun shouldShowCloseOnboarding(): Boolean = !settings.hasKey(CLOSE_ONBOARDING_ALREADY_DISPLAYED)

    override fun didShowCloseOnboarding() {
        settings.putBoolean(CLOSE_ONBOARDING_ALREADY_DISPLAYED, true)
    }

    companion object {
        const val CLOSE_ONBOARDING_ALREADY_DISPLAYED = "CompetitionOnboardingRepositoryImpl.CloseOnboardingAlreadyDisplayed"
    }
}
