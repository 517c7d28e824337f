/*
 * Entry point through which the app reaches its view-model and use-case factories, its app-wide
 * analytics and application use cases, and deep-link navigation. Bootstrapper.createServiceLocator
 * builds a new implementation from a Bootstrap on each call.
 */
package ca.renbedor.app.bootstrap

import ca.renbedor.app.factory.ViewModelControllerFactory
import ca.renbedor.app.helper.deeplink.DeepLinkNavigationHelper
import ca.renbedor.app.usecase.UseCaseFactory
import ca.renbedor.app.usecase.analytics.AnalyticsUseCase
import ca.renbedor.app.usecase.application.ApplicationUseCase

interface ServiceLocator {
    val viewModelControllerFactory: ViewModelControllerFactory
    val useCaseFactory: UseCaseFactory

    val analyticsUseCase: AnalyticsUseCase
    val applicationUseCase: ApplicationUseCase

    val deepLinkNavigationHelper: DeepLinkNavigationHelper
}
