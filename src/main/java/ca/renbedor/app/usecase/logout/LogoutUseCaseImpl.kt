/*
 * Logs the user out by clearing stored token data, then resetting analytics state for the session.
 */
package ca.renbedor.app.usecase.logout

import ca.renbedor.app.repository.TokenRepository
import com.dralanor.trikot.analytics.AnalyticsConfiguration

class LogoutUseCaseImpl(
    private val tokenRepository: TokenRepository
) : LogoutUseCase {

    override fun logout() {
        tokenRepository.clearData()
        // The analytics logout and the super-property reset run only after token data is cleared.
        AnalyticsConfiguration.analyticsManager.logout()
        AnalyticsConfiguration.analyticsManager.unsetAllSuperProperties()
    }

}
