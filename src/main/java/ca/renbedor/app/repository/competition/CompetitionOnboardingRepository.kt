/*
 * Answers whether the close onboarding should show, and records that it was shown.
 */
package ca.renbedor.app.repository.competition

interface CompetitionOnboardingRepository {
    fun shouldShowCloseOnboarding(): Boolean
    fun didShowCloseOnboarding()
}
