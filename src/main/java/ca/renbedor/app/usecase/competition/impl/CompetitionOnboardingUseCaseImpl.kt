/*
 * Forwards the close-onboarding query and the shown notice straight to the onboarding repository,
 * adding no logic of its own.
 */
package ca.renbedor.app.usecase.competition.impl

import ca.renbedor.app.repository.competition.CompetitionOnboardingRepository
import ca.renbedor.app.usecase.competition.CompetitionOnboardingUseCase

class CompetitionOnboardingUseCaseImpl(
    private val onboardingRepository: CompetitionOnboardingRepository
) : CompetitionOnboardingUseCase {
    override fun shouldShowCloseOnboarding(): Boolean =
        onboardingRepository.shouldShowCloseOnboarding()

    override fun didShowCloseOnboarding() {
        onboardingRepository.didShowCloseOnboarding()
    }
}
