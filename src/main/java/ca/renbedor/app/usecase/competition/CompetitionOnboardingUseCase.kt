/*
 * Asks whether the close onboarding should be shown, and records that it was.
 */
package ca.renbedor.app.usecase.competition

interface CompetitionOnboardingUseCase {
    fun shouldShowCloseOnboarding(): Boolean
    fun didShowCloseOnboarding()
}
