/*
 * Declares a stream of view data for rendering the welcome screen.
 */
package ca.renbedor.app.usecase.welcome

import org.reactivestreams.Publisher

interface WelcomeScreenUseCase {
    fun welcomeScreen() : Publisher<WelcomeScreenViewData>
}
