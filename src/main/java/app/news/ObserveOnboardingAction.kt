/*
 * Collects the onboarding-due use case's results through an OnboardingCollector bound to the view
 * model.
 */
package app.news

internal class ObserveOnboardingAction(private val viewModel: NewsViewModel) {
    suspend operator fun invoke() {
        viewModel.showNotificationsOnboarding.execute(Unit).collect(OnboardingCollector(viewModel))
    }
}
