/*
 * Answers the close-onboarding question with the flag given at construction and ignores notices
 * that it was shown.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.usecase.competition.CompetitionOnboardingUseCase

class CompetitionOnboardingUseCasePreview(private val showCloseOnboarding: Boolean) :
    CompetitionOnboardingUseCase {
    override fun shouldShowCloseOnboarding(): Boolean =
        showCloseOnboarding

    override fun didShowCloseOnboarding() {
        // Nothing
    }
}
